/*
 * Looks up RatingHolder's rating bar and checkbox in a row view and stores them in the holder,
 * then nulls both when unbind is called once.
 */
package com.evmemex.traincol.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class RatingHolder_ViewBinding implements Unbinder {
  private RatingHolder target;

  public RatingHolder_ViewBinding(RatingHolder target, View source) {
    this.target = target;

    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.chbItem = Utils.findRequiredViewAsType(source, R.id.chbItem, "field 'chbItem'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a repeated unbind fail at the
    // null check below.
    RatingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingbar = null;
    target.chbItem = null;
  }
}
