/*
 * Connects the payment dialog's fields to views in its inflated layout and routes clicks on the
 * back icon and the right-hand text to the dialog's onClick. The constructor looks up each view by
 * id and casts it to the field's type. It keeps the two clickable views so that unbind can later
 * detach their listeners and clear every field it set.
 */
package com.evmemex.traincol.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class PaymentWebviewDialog_ViewBinding implements Unbinder {
  private PaymentWebviewDialog target;

  private View imgTopbarBackView;

  private View txtRightTopbarView;

  @UiThread
  public PaymentWebviewDialog_ViewBinding(PaymentWebviewDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing from source or has the
    // wrong type, so the layout and the fields must stay in step.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgTopbarBack, "field 'imgTopbarBack' and method 'onClick'");
    target.imgTopbarBack = Utils.castView(view, R.id.imgTopbarBack, "field 'imgTopbarBack'", AppCompatImageView.class);
    imgTopbarBackView = view;
    // The debouncing wrapper filters rapid repeat taps, then forwards the tapped view, whose id
    // selects the branch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTopbarTitle = Utils.findRequiredViewAsType(source, R.id.txtTopbarTitle, "field 'txtTopbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.txtRightTopbar, "field 'txtRightTopbar' and method 'onClick'");
    target.txtRightTopbar = Utils.castView(view, R.id.txtRightTopbar, "field 'txtRightTopbar'", AppCompatTextView.class);
    txtRightTopbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.llTopbar, "field 'llTopbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentWebviewDialog target = this.target;
    // A second unbind throws, because the first call already cleared target here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.imgTopbarBack = null;
    target.txtTopbarTitle = null;
    target.txtRightTopbar = null;
    target.llTopbar = null;

    imgTopbarBackView.setOnClickListener(null);
    imgTopbarBackView = null;
    txtRightTopbarView.setOnClickListener(null);
    txtRightTopbarView = null;
  }
}
