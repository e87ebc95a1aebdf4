/*
 * Connects a SelectServicesActivity to its layout: the constructor looks up each required view by
 * id, stores it in the matching activity field, and routes clicks on the booking button to
 * onViewClicked. unbind nulls those fields and detaches the click listener, and a second call
 * throws. The one-argument constructor searches the activity's window decor view.
 */
package com.evmemex.traincol.activity.user;

import android.view.View;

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

public class SelectServicesActivity_ViewBinding implements Unbinder {
  private SelectServicesActivity target;

  /**
   * Held so unbind can remove the click listener after the activity field has been cleared.
   */
  private View btnBookingNowView;

  @UiThread
  public SelectServicesActivity_ViewBinding(SelectServicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServicesActivity_ViewBinding(final SelectServicesActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rvServices = Utils.findRequiredViewAsType(source, R.id.rvServices, "field 'rvServices'", RecyclerView.class);
    target.rvServicePrice = Utils.findRequiredViewAsType(source, R.id.rvServicePrice, "field 'rvServicePrice'", RecyclerView.class);
    // The required lookup fails when the id is absent from the layout; the message names both the
    // field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.btnBookingNow, "field 'btnBookingNow' and method 'onViewClicked'");
    target.btnBookingNow = Utils.castView(view, R.id.btnBookingNow, "field 'btnBookingNow'", AppCompatButton.class);
    btnBookingNowView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not post two bookings.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectServicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.rvServices = null;
    target.rvServicePrice = null;
    target.btnBookingNow = null;

    btnBookingNowView.setOnClickListener(null);
    btnBookingNowView = null;
  }
}
