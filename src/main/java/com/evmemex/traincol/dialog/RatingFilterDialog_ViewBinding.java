/*
 * The constructor fills the top bar, list and error fields of RatingFilterDialog from the inflated
 * layout. Taps on the back image and on the right top-bar text both go to one onViewClicked, which
 * tells them apart by view id. Only those two views get click listeners; the title, the list and
 * the error text are simply looked up. unbind nulls every field and the target, so the binder can
 * be cleared only once.
 */
package com.evmemex.traincol.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

/**
 * Binds the filter dialog's top bar, list and error text. Back and Done both reach onViewClicked
 * through a debouncing listener, so a fast double tap reports only once.
 */
public class RatingFilterDialog_ViewBinding implements Unbinder {
  private RatingFilterDialog target;

  private View imgTopbarBackView;

  private View txtRightTopbarView;

  @UiThread
  public RatingFilterDialog_ViewBinding(RatingFilterDialog target, View source) {
    this.target = target;

    View view;
    // The view is found as a plain View so that one object fills the field and takes the listener,
    // and castView then checks that it is an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.imgTopbarBack, "field 'imgTopbarBack' and method 'onViewClicked'");
    target.imgTopbarBack = Utils.castView(view, R.id.imgTopbarBack, "field 'imgTopbarBack'", AppCompatImageView.class);
    imgTopbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title gets no click handling; it is only looked up and cast.
    target.txtTopbarTitle = Utils.findRequiredViewAsType(source, R.id.txtTopbarTitle, "field 'txtTopbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.txtRightTopbar, "field 'txtRightTopbar' and method 'onViewClicked'");
    target.txtRightTopbar = Utils.castView(view, R.id.txtRightTopbar, "field 'txtRightTopbar'", AppCompatTextView.class);
    txtRightTopbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing list or error view throws here, at bind time, before the dialog ever uses either
    // one.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingFilterDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call fails at the check above without touching the
    // dialog's fields.
    this.target = null;

    target.imgTopbarBack = null;
    target.txtTopbarTitle = null;
    target.txtRightTopbar = null;
    target.recyclerview = null;
    target.txtError = null;

    // Detaching the listeners stops clicks from reaching the dialog after unbind.
    imgTopbarBackView.setOnClickListener(null);
    imgTopbarBackView = null;
    txtRightTopbarView.setOnClickListener(null);
    txtRightTopbarView = null;
  }
}
