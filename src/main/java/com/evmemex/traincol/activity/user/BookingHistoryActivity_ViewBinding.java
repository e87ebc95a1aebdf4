/*
 * Fills BookingHistoryActivity's view fields, including the date picker, by looking up each id
 * under a root view with ButterKnife, and clears them again in unbind. No click listeners are
 * installed, so unbinding only nulls the fields. A second unbind call throws because the first
 * call clears the target reference.
 */
package com.evmemex.traincol.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.google.android.material.appbar.AppBarLayout;

public class BookingHistoryActivity_ViewBinding implements Unbinder {
  private BookingHistoryActivity target;

  @UiThread
  public BookingHistoryActivity_ViewBinding(BookingHistoryActivity target) {
    // The window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingHistoryActivity_ViewBinding(BookingHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all seven views.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", AppCompatTextView.class);
    // The picker field is filled from the view whose id is datePicker.
    target.picker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'picker'", HorizontalPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.txtError = null;
    target.picker = null;
  }
}
