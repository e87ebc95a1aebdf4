/*
 * Shows a chat conversation as a list whose rows use one of four layouts, chosen by each message's
 * type: sender, receiver, date header or note. getItemViewType reads the type id from the model,
 * onCreateViewHolder maps that id to a layout and holder, and onBindViewHolder casts back to that
 * holder and fills it. Every bind also tells the bottom-reached listener whether the row is near
 * the end of the list. The same list is handed to the sticky-header handler, and setItems swaps it
 * and redraws every row.
 */
package com.evmemex.traincol.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.evmemex.traincol.R;
import com.evmemex.traincol.enumeration.MessageType;
import com.evmemex.traincol.firebaseNotification.FirebaseChatModel;
import com.evmemex.traincol.listener.BottomReachedListener;
import com.evmemex.traincol.utils.AppHelper;

import java.util.List;

public final class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderHandler {
    /**
     * Backing list shared with the sticky-header handler; setItems replaces the reference rather
     * than copying the contents.
     */
    private List<FirebaseChatModel> items;
    private BottomReachedListener bottomReachedListener;

    public ChatAdapter(List<FirebaseChatModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type that is not the sender, receiver or header id falls through to the note
        // layout and holder.
        if (viewType == MessageType.SENDER.getId()) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_chat_right, viewGroup, false);
            return new SenderHolder(view);
        } else if (viewType == MessageType.RECEIVER.getId()) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_chat_left, viewGroup, false);
            return new ReceiverViewHolder(view);
        } else if (viewType == MessageType.HEADER.getId()) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.in_chat_header_date, viewGroup, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_note, viewGroup, false);
            return new NoteViewHeader(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reports true for the last two positions: with 10 items, positions 8 and 9 pass true and
        // position 7 passes false; with a single item, position 0 already passes true.
        bottomReachedListener.onBottomReached(position >= (items.size() - 1 - 1));
        FirebaseChatModel itemModel = items.get(position);
        // The literal cases must equal the ids compared in onCreateViewHolder, or the cast below
        // would fail; an id outside 1 to 4 leaves the row unbound.
        switch (getItemViewType(position)) {
            case 1:
                SenderHolder senderHolder = (SenderHolder) holder;
                senderHolder.onBind(itemModel);
                break;
            case 2:
                ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;
                receiverViewHolder.onBind(itemModel);
                break;
            case 3:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.onBind(itemModel);
                break;
            case 4:
                NoteViewHeader noteViewHeader = (NoteViewHeader) holder;
                noteViewHeader.onBind(itemModel);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the model's message-type id directly, so a row's layout depends only on its own
        // item.
        return items.get(position).getMessageType().getId();

    }

    /**
     * Returns the live backing list for the sticky-header handler to inspect.
     */
    @Override
    public List<?> getAdapterData() {
        return items;
    }

    /**
     * Holder for sender rows inflated from row_chat_right; it finds its two text views once, when
     * it is created.
     */
    static class SenderHolder extends RecyclerView.ViewHolder {
        TextView txtMsg;
        TextView txtTime;

        SenderHolder(View view) {
            super(view);
            txtMsg = view.findViewById(R.id.txtMessage);
            txtTime = view.findViewById(R.id.txtTime);
        }

        void onBind(FirebaseChatModel itemModel) {
            // The timestamp is turned into text and parsed back to a long before AppHelper formats
            // it as a time.
            txtTime.setText(AppHelper.getInstance().getFormattedTime(AppHelper.parseLong(String.valueOf(itemModel.getTimeStamp()))));
            txtMsg.setText(itemModel.getMsg());
        }
    }

    /**
     * Holder for receiver rows inflated from row_chat_left, with the same view ids as the sender
     * holder.
     */
    static class ReceiverViewHolder extends RecyclerView.ViewHolder {
        TextView txtMsg;
        TextView txtTime;

        ReceiverViewHolder(View view) {
            super(view);
            txtMsg = view.findViewById(R.id.txtMessage);
            txtTime = view.findViewById(R.id.txtTime);
        }

        void onBind(FirebaseChatModel itemModel) {
            // Same formatting as the sender row; only the inflated layout differs.
            txtTime.setText(AppHelper.getInstance().getFormattedTime(AppHelper.parseLong(String.valueOf(itemModel.getTimeStamp()))));
            txtMsg.setText(itemModel.getMsg());
        }
    }

    /**
     * Holder for date-header rows inflated from in_chat_header_date.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtHeader;

        HeaderViewHolder(View view) {
            super(view);
            txtHeader = view.findViewById(R.id.txtHeaderDate);
        }
        void onBind(FirebaseChatModel itemModel){
            txtHeader.setText("22.22.2222");
        }
    }


    /**
     * Holder for note rows inflated from row_note.
     */
    static class NoteViewHeader extends RecyclerView.ViewHolder {
        TextView txtMsg;
        TextView txtTime;

        NoteViewHeader(View view) {
            super(view);
            txtMsg = view.findViewById(R.id.txtMessage);
            txtTime = view.findViewById(R.id.txtTime);
        }

        void onBind(FirebaseChatModel itemModel) {
            // Only the message text is filled for note rows.
            txtMsg.setText(itemModel.getMsg());
        }
    }

    /**
     * Replaces the list reference and forces a full redraw; later edits to the passed list show on
     * screen only after another notify call.
     */
    public void setItems(List<FirebaseChatModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for any position outside 0 to size minus one, such as -1 or
     * size.
     */
    public FirebaseChatModel getItem(int pos) {
        if ((pos > -1) && (pos < items.size())) {
            return items.get(pos);
        } else {
            return null;
        }
    }


    /**
     * Replaces any earlier listener; the listener then gets one call for each bound row.
     */
    public void setBottomReachedListener(BottomReachedListener bottomReachedListener) {
        this.bottomReachedListener = bottomReachedListener;
    }

}
