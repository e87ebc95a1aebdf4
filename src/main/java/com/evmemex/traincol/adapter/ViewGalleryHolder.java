/*
 * Holds the single image view of one gallery row for a RecyclerView list, bound from itemView by
 * id when the holder is built.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class ViewGalleryHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgProperty)
    public AppCompatImageView imgProperty;

    public ViewGalleryHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
