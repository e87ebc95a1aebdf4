/*
 * Holds the image and three text views of one notification row, which the constructor binds with
 * ButterKnife. The image field is bound from the img_Property id, whose spelling differs from the
 * field name.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class NotificationHolder extends RecyclerView.ViewHolder {
    public NotificationHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.img_Property)
    public AppCompatImageView imgProperty;

    @BindView(R.id.txtTitle)
    public AppCompatTextView txtTitle;
    @BindView(R.id.txtDate)
    public AppCompatTextView txtDate;
    @BindView(R.id.txtItemName)
    public AppCompatTextView txtItemName;
}
