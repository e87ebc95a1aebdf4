/*
 * Keeps a rating bar and a checkbox for one rating row of a RecyclerView list, bound from itemView
 * by their ids when the holder is constructed.
 */
package com.evmemex.traincol.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class RatingHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ratingbar)
    public RatingBar ratingbar;
    @BindView(R.id.chbItem)
    public CheckBox chbItem;

    public RatingHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
