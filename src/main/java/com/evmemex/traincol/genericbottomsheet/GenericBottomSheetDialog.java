package com.evmemex.traincol.genericbottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with an optional header above a list of GenericBottomModel rows. Tapping a row
 * reports it to the callback and closes the sheet. The list, header and callback are set before
 * show.
 */
public class GenericBottomSheetDialog extends BottomSheetDialogFragment {

    @BindView(R.id.txtBottomSheetHeader)
    AppCompatTextView txtBottomSheetHeader;
    @BindView(R.id.rvBottomSheet)
    RecyclerView rvBottomSheet;

    private List<GenericBottomModel> datalist = new ArrayList<>();
    private String header;
    private RecyclerItemClick callback;

    public interface RecyclerItemClick {
        void onItemClick(GenericBottomModel genericBottomModel);
    }

    public void setDatalist(List<GenericBottomModel> datalist) {
        this.datalist = datalist;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setCallback(RecyclerItemClick callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_generic_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        // Without a header only the list shows.
        if (header != null) {
            txtBottomSheetHeader.setText(header);
            txtBottomSheetHeader.setVisibility(View.VISIBLE);
        } else {
            txtBottomSheetHeader.setVisibility(View.GONE);
        }

        GenericAdapter<GenericBottomModel, ItemHolder> adapter = new GenericAdapter<GenericBottomModel, ItemHolder>(R.layout.row_generic_bottom_sheet, ItemHolder.class, datalist) {
            @Override
            public void setViewHolderData(ItemHolder holder, GenericBottomModel item, int position) {
                holder.txtItemText.setText(item.getItemText());
                // The callback runs before the sheet closes.
                holder.itemView.setOnClickListener(v -> {
                    callback.onItemClick(item);
                    dismiss();
                });
            }

            @Override
            public void loadMore() {

            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvBottomSheet.setLayoutManager(layoutManager);
        rvBottomSheet.addItemDecoration(new DividerItemDecoration(rvBottomSheet.getContext(), layoutManager.getOrientation()));
        rvBottomSheet.setAdapter(adapter);
    }

    /**
     * One text row; GenericAdapter builds it through this public (View) constructor.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public TextView txtItemText;

        public ItemHolder(View itemView) {
            super(itemView);
            txtItemText = itemView.findViewById(R.id.txtItemText);
        }
    }
}
