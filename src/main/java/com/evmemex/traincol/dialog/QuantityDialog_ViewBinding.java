/*
 * Binds the quantity dialog's input field and Done button from its layout and routes Done clicks
 * to onViewClicked. unbind may run once: it clears both fields and removes the listener it
 * installed, and a second call throws.
 */
package com.evmemex.traincol.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class QuantityDialog_ViewBinding implements Unbinder {
  private QuantityDialog target;

  private View btnDoneView;

  @UiThread
  public QuantityDialog_ViewBinding(QuantityDialog target, View source) {
    this.target = target;

    target.edtQty = Utils.findRequiredViewAsType(source, R.id.edtQty, "field 'edtQty'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", AppCompatButton.class);
    btnDoneView = view;
    // Clicks pass through a debouncing listener before onViewClicked receives the tapped view.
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
    QuantityDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtQty = null;
    target.btnDone = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
