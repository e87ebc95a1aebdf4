/*
 * Fills RequestHolder's eight view fields from a row by resource id and nulls the same eight on
 * unbind. Lookups run in declaration order, so the first missing or wrongly typed view stops
 * construction with an exception naming that field and leaves the later fields unassigned. After
 * unbind the target reference is gone and any further unbind throws.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class RequestHolder_ViewBinding implements Unbinder {
  private RequestHolder target;

  public RequestHolder_ViewBinding(RequestHolder target, View source) {
    this.target = target;

    target.imgProperty = Utils.findRequiredViewAsType(source, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
    target.txtPropertyType = Utils.findRequiredViewAsType(source, R.id.txtPropertyType, "field 'txtPropertyType'", AppCompatTextView.class);
    target.txtBookedDate = Utils.findRequiredViewAsType(source, R.id.txtBookedDate, "field 'txtBookedDate'", AppCompatTextView.class);
    target.txtNight = Utils.findRequiredViewAsType(source, R.id.txtNight, "field 'txtNight'", AppCompatTextView.class);
    target.txtCancelBooking = Utils.findRequiredViewAsType(source, R.id.txtCancelBooking, "field 'txtCancelBooking'", AppCompatTextView.class);
    // The two buttons must be AppCompatButton instances in the layout; any other view class under
    // either id fails the typed lookup.
    target.btnApprove = Utils.findRequiredViewAsType(source, R.id.btnApprove, "field 'btnApprove'", AppCompatButton.class);
    target.btnDeny = Utils.findRequiredViewAsType(source, R.id.btnDeny, "field 'btnDeny'", AppCompatButton.class);
    target.txtBookingDate = Utils.findRequiredViewAsType(source, R.id.txtBookingDate, "field 'txtBookingDate'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RequestHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means a second unbind reaches the check above
    // with null and throws.
    this.target = null;

    target.imgProperty = null;
    target.txtPropertyType = null;
    target.txtBookedDate = null;
    target.txtNight = null;
    target.txtCancelBooking = null;
    target.btnApprove = null;
    target.btnDeny = null;
    target.txtBookingDate = null;
  }
}
