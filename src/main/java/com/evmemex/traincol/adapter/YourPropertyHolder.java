/*
 * Holds the title label and image of one YourProperty row for a RecyclerView list; both are bound
 * from itemView by id in the constructor.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class YourPropertyHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    public AppCompatTextView txtTitle;
    @BindView(R.id.imgProperty)
    public AppCompatImageView imgProperty;

    public YourPropertyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
