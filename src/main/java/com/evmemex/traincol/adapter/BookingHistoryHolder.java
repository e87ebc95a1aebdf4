/*
 * Holds the views of one booking-history row so an adapter can fill them without repeated lookups.
 * The constructor binds the annotated fields below through ButterKnife, so every listed id must
 * exist in the row layout with a matching view type.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

public class BookingHistoryHolder extends RecyclerView.ViewHolder {
    public BookingHistoryHolder(View itemView) {
        super(itemView);
        // Binding runs after super so the item view is already attached to the holder; the public
        // fields stay null until this call returns.
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.btnReview)
    public AppCompatButton btnReview;
    @BindView(R.id.txtBookingStatus)
    public AppCompatTextView txtBookingStatus;
    @BindView(R.id.txtProName)
    public AppCompatTextView txtProName;
    @BindView(R.id.txtCheckIn)
    public AppCompatTextView txtCheckIn;

    @BindView(R.id.txtNight)
    public AppCompatTextView txtNight;

    @BindView(R.id.imgProperty)
    public AppCompatImageView imgProperty;

    @BindView(R.id.txt_payment_status)
    public AppCompatTextView txt_payment_status;

    @BindView(R.id.txt_message)
    public AppCompatTextView txt_message;
}
