/*
 * Wires the fields and click handling of RequestDetailActivity to views in its layout, under
 * ButterKnife's Unbinder contract. The constructor looks up each view by id under a root view,
 * checks its type and stores it in the activity's field. The approve, deny and cancel views also
 * get a DebouncingOnClickListener that forwards the click to onViewClicked, and they are kept in
 * this object's own fields. unbind may be called at most once: it nulls every bound field on the
 * activity and removes the three listeners.
 */
package com.evmemex.traincol.activity.admin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

public class RequestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private RequestDetailActivity target;

  /**
   * The three clickable views are held here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View btnApproveView;

  private View btnDenyView;

  private View txtCancelBookingView;

  @UiThread
  public RequestDetailActivity_ViewBinding(RequestDetailActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestDetailActivity_ViewBinding(final RequestDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent under source or the
    // view is not of the given class, so the layout must contain every bound view.
    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.imgRequest = Utils.findRequiredViewAsType(source, R.id.imgRequest, "field 'imgRequest'", AppCompatImageView.class);
    target.txtCheckIn = Utils.findRequiredViewAsType(source, R.id.txtCheckIn, "field 'txtCheckIn'", AppCompatTextView.class);
    target.llCheckIn = Utils.findRequiredViewAsType(source, R.id.llCheckIn, "field 'llCheckIn'", LinearLayout.class);
    target.txtCheckOut = Utils.findRequiredViewAsType(source, R.id.txtCheckOut, "field 'txtCheckOut'", AppCompatTextView.class);
    target.llCheckout = Utils.findRequiredViewAsType(source, R.id.llCheckout, "field 'llCheckout'", LinearLayout.class);
    target.rvServices = Utils.findRequiredViewAsType(source, R.id.rvServices, "field 'rvServices'", RecyclerView.class);
    // Clickable views are found once and then cast, so the same instance goes to the field, the
    // listener and btnApproveView. The description names both field and method for error messages.
    view = Utils.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'onViewClicked'");
    target.btnApprove = Utils.castView(view, R.id.btnApprove, "field 'btnApprove'", AppCompatButton.class);
    btnApproveView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeny, "field 'btnDeny' and method 'onViewClicked'");
    target.btnDeny = Utils.castView(view, R.id.btnDeny, "field 'btnDeny'", AppCompatButton.class);
    btnDenyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtServiceTag = Utils.findRequiredViewAsType(source, R.id.txtServiceTag, "field 'txtServiceTag'", AppCompatTextView.class);
    target.txtToolbaRight = Utils.findRequiredViewAsType(source, R.id.txtToolbaRight, "field 'txtToolbaRight'", AppCompatTextView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txtCustomerName, "field 'txtCustomerName'", AppCompatTextView.class);
    target.txtCustomerNumber = Utils.findRequiredViewAsType(source, R.id.txtCustomerNumber, "field 'txtCustomerNumber'", AppCompatTextView.class);
    target.txtCustomerEmail = Utils.findRequiredViewAsType(source, R.id.txtCustomerEmail, "field 'txtCustomerEmail'", AppCompatTextView.class);
    target.llRequestButton = Utils.findRequiredViewAsType(source, R.id.llRequestButton, "field 'llRequestButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtCancelBooking, "field 'txtCancelBooking' and method 'onViewClicked'");
    target.txtCancelBooking = Utils.castView(view, R.id.txtCancelBooking, "field 'txtCancelBooking'", AppCompatTextView.class);
    txtCancelBookingView = view;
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
    RequestDetailActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer holds the views.
    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.imgRequest = null;
    target.txtCheckIn = null;
    target.llCheckIn = null;
    target.txtCheckOut = null;
    target.llCheckout = null;
    target.rvServices = null;
    target.btnApprove = null;
    target.btnDeny = null;
    target.txtServiceTag = null;
    target.txtToolbaRight = null;
    target.txtCustomerName = null;
    target.txtCustomerNumber = null;
    target.txtCustomerEmail = null;
    target.llRequestButton = null;
    target.txtCancelBooking = null;

    // Removing the listeners drops the views' references to the activity through the captured
    // target.
    btnApproveView.setOnClickListener(null);
    btnApproveView = null;
    btnDenyView.setOnClickListener(null);
    btnDenyView = null;
    txtCancelBookingView.setOnClickListener(null);
    txtCancelBookingView = null;
  }
}
