package com.evmemex.traincol.adapter.generic_adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list: each row inflates layoutId and gets a new holderClass built
 * through its public (View) constructor; the subclass binds a row in setViewHolderData.
 * The list is held, not copied, so a caller that changes it then calls notifyDataSetChanged.
 */
public abstract class GenericAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    private final int layoutId;
    private final Class<H> holderClass;
    private List<T> list;

    public GenericAdapter(int layoutId, Class<H> holderClass, List<T> list) {
        this.layoutId = layoutId;
        this.holderClass = holderClass;
        this.list = list;
    }

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        try {
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName() + " from its (View) constructor", e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        setViewHolderData(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list the rows are read from; the caller notifies the change.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    /**
     * Binds item, the row at position, to holder.
     */
    public abstract void setViewHolderData(H holder, T item, int position);

    /**
     * The screen's next-page request. The adapter never calls it: a paged screen calls it when
     * its last row is bound, and keeps the page count itself.
     */
    public abstract void loadMore();
}
