/*
 * Holds the package and item text views of one package-detail row, assigned by the ButterKnife
 * call in the constructor; both ids must be in the row layout.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class PackagesDetailHolder extends RecyclerView.ViewHolder {

    public PackagesDetailHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.txtPackage)
    public AppCompatTextView txtPackage;


    @BindView(R.id.txtItem)
    public AppCompatTextView txtItem;

}
