/*
 * Lists the navigation drawer entries, showing each entry's text and image and passing taps to a
 * callback along with the row position. Only the chat entry can show a notification icon, and that
 * icon follows a stored unread flag rather than the model. The callback is set apart from the
 * constructor, so it should be in place before the user can tap a row.
 */
package com.evmemex.traincol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;
import com.evmemex.traincol.listener.RecyclerViewClickListener;
import com.evmemex.traincol.model.NavigationModel;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.SharedPrefsHelper;

import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter<NavDrawerAdapter.ViewHolder> {
    private Context context;
    private List<NavigationModel> list;
    RecyclerViewClickListener callback;

    public void setCallback(RecyclerViewClickListener callback) {
        this.callback = callback;
    }




    public NavDrawerAdapter(Context context, List<NavigationModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_nav_drawer, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        NavigationModel bean = list.get(position);
        viewHolder.txtItemName.setText(bean.getItemText());
        AppHelper.getInstance().loadImageUrl(context, bean.getDrawable(), R.drawable.ic_placeholder_image, viewHolder.img);
        // The lambda captures the position passed to this bind, so a tap reports the position the
        // row had when it was last bound.
        viewHolder.llRow.setOnClickListener(v -> callback.onClick(viewHolder.llRow, position));

        // Hidden first on every bind, because a recycled row may still show the icon from an
        // earlier chat row.
        viewHolder.ic_notification.setVisibility(View.GONE);

        // Finds the chat row by comparing its text with the localized chat string, ignoring case,
        // not by its position.
        if (bean.getItemText().equalsIgnoreCase(context.getString(R.string.chat))){
            // Reads the shared-preference flag on each bind, defaulting to false when it was never
            // stored.
            boolean messageUnReadStatus=SharedPrefsHelper.getInstance(context).get("message_unread_status",false);
            viewHolder.ic_notification.setVisibility(messageUnReadStatus?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A plain List.get lookup, so an out-of-range position throws rather than returning null.
     */
    public NavigationModel getItems(int position) {
        return list.get(position);
    }

    /**
     * Fields are package-private so that the binding class in this package can assign them
     * directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llRow)
        LinearLayout llRow;

        @BindView(R.id.txtItemName)
        AppCompatTextView txtItemName;

        @BindView(R.id.img)
        AppCompatImageView img;

        @BindView(R.id.ic_notification)
        AppCompatImageView ic_notification;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
