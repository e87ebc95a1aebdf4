/*
 * Holds a package title and a nested RecyclerView for its sub-packages; ButterKnife assigns both
 * fields in the constructor.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class PackagesHolder extends RecyclerView.ViewHolder {
    public PackagesHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.txtPackage)
    public AppCompatTextView txtPackage;

    @BindView(R.id.rvSubPackages)
    public RecyclerView rvSubPackages;
}
