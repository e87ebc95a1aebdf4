/*
 * When ButterKnife.bind runs, the constructor connects the @BindView fields of
 * AvailabilityDateDialog to the inflated layout. Taps on both buttons go to the same
 * onViewClicked, which tells them apart by view id. The button views are kept so that unbind can
 * detach their listeners, and unbind also nulls every bound field and the target, after which a
 * second call throws.
 */
package com.evmemex.traincol.dialog;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

/**
 * Binds the two date pickers and the Cancel and Done buttons; both buttons reach onViewClicked
 * through a debouncing listener.
 */
public class AvailabilityDateDialog_ViewBinding implements Unbinder {
  private AvailabilityDateDialog target;

  private View btnCancelView;

  private View btnDoneView;

  @UiThread
  public AvailabilityDateDialog_ViewBinding(AvailabilityDateDialog target, View source) {
    this.target = target;

    View view;
    // The pickers get no listener; the dialog reads their year, month and day only when Done is
    // pressed.
    target.dpCheckIn = Utils.findRequiredViewAsType(source, R.id.dpCheckIn, "field 'dpCheckIn'", DatePicker.class);
    target.dpCheckOut = Utils.findRequiredViewAsType(source, R.id.dpCheckOut, "field 'dpCheckOut'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Done is wired in the same way as Cancel: the field and the listener share the one found
    // view.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", AppCompatButton.class);
    btnDoneView = view;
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
    AvailabilityDateDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated call stops at the check above and leaves
    // the dialog untouched.
    this.target = null;

    target.dpCheckIn = null;
    target.dpCheckOut = null;
    target.btnCancel = null;
    target.btnDone = null;

    // Once detached, a late tap cannot reach onViewClicked, whose Done branch would read pickers
    // that are already null.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
