/*
 * Row holder with no annotated fields; its constructor only runs ButterKnife binding on the item
 * view.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ActivityHolder extends RecyclerView.ViewHolder {

    public ActivityHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
