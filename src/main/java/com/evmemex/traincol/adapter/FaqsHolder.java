/*
 * Holds the question and answer text views of one FAQ row, bound by ButterKnife in the
 * constructor, so both ids must be present in the row layout.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class FaqsHolder extends RecyclerView.ViewHolder {
    public FaqsHolder(View itemView) {

        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.txtQuestion)
    public AppCompatTextView txtQuestion;

    @BindView(R.id.txtAnswer)
    public AppCompatTextView txtAnswer;
}
