/*
 * Assigns YourPropertyHolder's title label and image from a row view by resource id, and nulls
 * both on unbind.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class YourPropertyHolder_ViewBinding implements Unbinder {
  private YourPropertyHolder target;

  public YourPropertyHolder_ViewBinding(YourPropertyHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or has another widget class.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.imgProperty = Utils.findRequiredViewAsType(source, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    YourPropertyHolder target = this.target;
    // Clearing target makes a second unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgProperty = null;
  }
}
