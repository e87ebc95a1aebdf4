/*
 * Holds the eight views of one request row for a RecyclerView list: a property image, the type,
 * date, night and cancel labels, and approve and deny buttons. The constructor binds all of them
 * from itemView by id.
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

public class RequestHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgProperty)
    public AppCompatImageView imgProperty;
    @BindView(R.id.txtPropertyType)
    public AppCompatTextView txtPropertyType;
    /**
     * txtBookedDate and txtBookingDate are bound to two distinct ids, so the row layout must
     * contain both.
     */
    @BindView(R.id.txtBookedDate)
    public AppCompatTextView txtBookedDate;
    @BindView(R.id.txtNight)
    public AppCompatTextView txtNight;
    @BindView(R.id.txtCancelBooking)
    public AppCompatTextView txtCancelBooking;
    @BindView(R.id.btnApprove)
    public AppCompatButton btnApprove;
    @BindView(R.id.btnDeny)
    public AppCompatButton btnDeny;
    @BindView(R.id.txtBookingDate)
    public AppCompatTextView txtBookingDate;

    public RequestHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
