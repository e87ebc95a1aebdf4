/*
 * Holds the image, label and checkbox of one service row for a RecyclerView list, bound from
 * itemView by id in the constructor.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class ServicesHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgServices)
    public AppCompatImageView imgServices;
    @BindView(R.id.txtServices)
    public AppCompatTextView txtServices;
    /**
     * The checkbox is typed AppCompatCheckBox, so the row layout must supply that widget class
     * under chbServices.
     */
    @BindView(R.id.chbServices)
    public AppCompatCheckBox chbServices;

    public ServicesHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
