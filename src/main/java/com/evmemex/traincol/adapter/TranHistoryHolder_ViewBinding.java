/*
 * Looks up TranHistoryHolder's four AppCompatTextView labels in a row view and assigns them, then
 * nulls all four on unbind. Lookups go in order, so a missing or wrongly typed view stops
 * construction with an exception naming that field.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class TranHistoryHolder_ViewBinding implements Unbinder {
  private TranHistoryHolder target;

  public TranHistoryHolder_ViewBinding(TranHistoryHolder target, View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", AppCompatTextView.class);
    target.txtTransId = Utils.findRequiredViewAsType(source, R.id.txtTransId, "field 'txtTransId'", AppCompatTextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", AppCompatTextView.class);
    target.txtPaymentType = Utils.findRequiredViewAsType(source, R.id.txtPaymentType, "field 'txtPaymentType'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TranHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target here makes any later unbind throw at the check above.
    this.target = null;

    target.txtDate = null;
    target.txtTransId = null;
    target.txtAmount = null;
    target.txtPaymentType = null;
  }
}
