package com.evmemex.traincol.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

/**
 * Binds the top bar, and the image inside the sideways scroller; the back button reaches onViewClicked
 * through a debouncing listener.
 */
public class Rotate360ImageDialog_ViewBinding implements Unbinder {
  private Rotate360ImageDialog target;

  private View imgTopbarBackView;

  @UiThread
  public Rotate360ImageDialog_ViewBinding(Rotate360ImageDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgTopbarBack, "field 'imgTopbarBack' and method 'onViewClicked'");
    target.imgTopbarBack = Utils.castView(view, R.id.imgTopbarBack, "field 'imgTopbarBack'", AppCompatImageView.class);
    imgTopbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTopbarTitle = Utils.findRequiredViewAsType(source, R.id.txtTopbarTitle, "field 'txtTopbarTitle'", AppCompatTextView.class);
    target.img360 = Utils.findRequiredViewAsType(source, R.id.img360, "field 'img360'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Rotate360ImageDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopbarBack = null;
    target.txtTopbarTitle = null;
    target.img360 = null;

    imgTopbarBackView.setOnClickListener(null);
    imgTopbarBackView = null;
  }
}
