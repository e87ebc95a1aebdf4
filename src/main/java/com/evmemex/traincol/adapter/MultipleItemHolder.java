/*
 * Holds the label and check box of one selectable row; the ButterKnife call in the constructor
 * fills both fields, which stay null if that call does not run.
 */
package com.evmemex.traincol.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class MultipleItemHolder extends RecyclerView.ViewHolder {
    public MultipleItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.txtItem)
    public AppCompatTextView txtItem;

    @BindView(R.id.chbItem)
    public CheckBox chbItem;
}
