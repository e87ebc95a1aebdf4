/*
 * The constructor runs when AddressDialog calls ButterKnife.bind, and it fills every @BindView
 * field from the inflated view, failing if a view with the expected id is missing or has another
 * type. The two button views are kept here as well, so that unbind can detach their click
 * listeners later. unbind nulls the dialog's bound fields and the target, so each binder can be
 * cleared only once.
 */
package com.evmemex.traincol.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

/**
 * Binds the address dialog's title, both field groups and its two buttons. Both buttons reach
 * onViewClicked through a debouncing listener, so a fast double tap submits only once.
 */
public class AddressDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already cleared.
   */
  private AddressDialog target;

  /**
   * Kept only so unbind can remove the Cancel listener.
   */
  private View btnCancelView;

  private View btnSubmitView;

  @UiThread
  public AddressDialog_ViewBinding(AddressDialog target, View source) {
    this.target = target;

    View view;
    // The quoted name goes into the exception message when the id is absent or the view has a
    // different class.
    target.txtDialogTitle = Utils.findRequiredViewAsType(source, R.id.txtDialogTitle, "field 'txtDialogTitle'", AppCompatTextView.class);
    target.llBookingAddress = Utils.findRequiredViewAsType(source, R.id.llBookingAddress, "field 'llBookingAddress'", LinearLayout.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.edtZipCode = Utils.findRequiredViewAsType(source, R.id.edtZipCode, "field 'edtZipCode'", EditText.class);
    target.edtCouponCode = Utils.findRequiredViewAsType(source, R.id.edtCouponCode, "field 'edtCouponCode'", EditText.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    // The button is found as a plain View first, so the same object can fill the field and take
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped button, so the switch on its id in onViewClicked tells Cancel from
        // Submit.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any use of these fields in the dialog fails with a NullPointerException rather
    // than reaching a detached view.
    target.txtDialogTitle = null;
    target.llBookingAddress = null;
    target.edtAddress = null;
    target.edtZipCode = null;
    target.edtCouponCode = null;
    target.edtMessage = null;
    target.btnCancel = null;
    target.btnSubmit = null;

    // The listeners are removed so that a late tap cannot call onViewClicked on a dialog whose
    // fields are already null.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
