/*
 * Wires a BookingHistoryHolder's fields to views found in a source view, and later clears them.
 * The constructor looks up each id once and assigns the typed view, and unbind reverses this by
 * nulling every field. The object keeps only the target reference, which also records whether
 * unbind has already run.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class BookingHistoryHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private BookingHistoryHolder target;

    @UiThread
    public BookingHistoryHolder_ViewBinding(BookingHistoryHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the source view or the view is not of
        // the requested class, and the quoted field name goes into the error message.
        target.btnReview = Utils.findRequiredViewAsType(source, R.id.btnReview, "field 'btnReview'", AppCompatButton.class);
        target.txtBookingStatus = Utils.findRequiredViewAsType(source, R.id.txtBookingStatus, "field 'txtBookingStatus'", AppCompatTextView.class);
        target.txtProName = Utils.findRequiredViewAsType(source, R.id.txtProName, "field 'txtProName'", AppCompatTextView.class);
        target.txtCheckIn = Utils.findRequiredViewAsType(source, R.id.txtCheckIn, "field 'txtCheckIn'", AppCompatTextView.class);
        target.txtNight = Utils.findRequiredViewAsType(source, R.id.txtNight, "field 'txtNight'", AppCompatTextView.class);
        target.imgProperty = Utils.findRequiredViewAsType(source, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
        target.txt_payment_status = Utils.findRequiredViewAsType(source, R.id.txt_payment_status, "field 'txt_payment_status'", AppCompatTextView.class);
        target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookingHistoryHolder target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the state check above catches any later call.
        this.target = null;

        target.btnReview = null;
        target.txtBookingStatus = null;
        target.txtProName = null;
        target.txtCheckIn = null;
        target.txtNight = null;
        target.imgProperty = null;
        target.txt_payment_status = null;
        target.txt_message = null;
    }
}
