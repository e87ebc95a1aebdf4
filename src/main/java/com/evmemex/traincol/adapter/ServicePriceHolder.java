/*
 * Holds the type and price labels of one service price row for a RecyclerView list; both are bound
 * from itemView by id in the constructor.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class ServicePriceHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtType)
    public AppCompatTextView txtType;
    @BindView(R.id.txtPrice)
    public AppCompatTextView txtPrice;

    public ServicePriceHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
