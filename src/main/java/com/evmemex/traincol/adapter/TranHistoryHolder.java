/*
 * Holds four text labels of one TranHistory row for a RecyclerView list, txtDate, txtTransId,
 * txtAmount and txtPaymentType, each bound from itemView by id when the holder is built.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class TranHistoryHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtDate)
    public AppCompatTextView txtDate;
    @BindView(R.id.txtTransId)
    public AppCompatTextView txtTransId;
    @BindView(R.id.txtAmount)
    public AppCompatTextView txtAmount;
    @BindView(R.id.txtPaymentType)
    public AppCompatTextView txtPaymentType;

    public TranHistoryHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
