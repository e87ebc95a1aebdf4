/*
 * Holds the label and image of one property-type row for a RecyclerView list, bound from itemView
 * by id in the constructor.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class PropertyTypeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtPropertyType)
    public AppCompatTextView txtPropertyType;
    @BindView(R.id.imgProperty)
    public AppCompatImageView imgProperty;

    public PropertyTypeHolder(View itemView) {
        super(itemView);
        // Finds each @BindView id within itemView and assigns the field, which is why the fields
        // are public.
        ButterKnife.bind(this, itemView);
    }
}
