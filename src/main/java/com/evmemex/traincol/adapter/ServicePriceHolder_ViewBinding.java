/*
 * Finds ServicePriceHolder's type and price labels in a row view and assigns them, and nulls both
 * on the single permitted unbind call.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class ServicePriceHolder_ViewBinding implements Unbinder {
  private ServicePriceHolder target;

  public ServicePriceHolder_ViewBinding(ServicePriceHolder target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing from source or is not an AppCompatTextView.
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", AppCompatTextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ServicePriceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtType = null;
    target.txtPrice = null;
  }
}
