/*
 * Holds the views of one property card, covering its image, text labels for details and prices,
 * two action buttons and a rating bar. The constructor binds them with ButterKnife, so each id
 * must exist in the card layout with a compatible view type.
 */
package com.evmemex.traincol.adapter;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class PropertyDetailsHolder extends RecyclerView.ViewHolder {
    public PropertyDetailsHolder(View itemView) {
        super(itemView);

        // Binding runs after super so the item view is already attached to the holder; every field
        // stays null until it finishes.
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.imgProperty)
    public AppCompatImageView imgProperty;

    @BindView(R.id.txtName)
    public AppCompatTextView txtName;

    @BindView(R.id.txtAddress)
    public AppCompatTextView txtAddress;

    @BindView(R.id.txtOldPrice)
    public AppCompatTextView txtOldPrice;

    @BindView(R.id.txtNewPrice)
    public AppCompatTextView txtNewPrice;

    @BindView(R.id.btnBookNow)
    public AppCompatButton btnBookNow;

    @BindView(R.id.btnCallOwner)
    public AppCompatButton btnCallOwner;

    @BindView(R.id.ratingbarReviews)
    public RatingBar ratingbarReviews;

    @BindView(R.id.txtRate)
    public AppCompatTextView txtRate;

    @BindView(R.id.txt_type)
    public AppCompatTextView txt_type;
}
