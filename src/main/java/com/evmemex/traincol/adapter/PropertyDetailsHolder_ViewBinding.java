/*
 * Wires the ten widget fields of a PropertyDetailsHolder to views inside a row layout and later
 * releases them. The constructor looks up every field by resource id at once and fails on the
 * first id that is missing or has the wrong widget class. unbind reverses that by nulling the same
 * fields. Unbinding is one-shot: after unbind the object refuses a second call.
 */
package com.evmemex.traincol.adapter;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class PropertyDetailsHolder_ViewBinding implements Unbinder {
  private PropertyDetailsHolder target;

  /**
   * source must be the inflated row that holds all ten ids; the quoted field name only feeds the
   * error message of a failed lookup.
   */
  public PropertyDetailsHolder_ViewBinding(PropertyDetailsHolder target, View source) {
    this.target = target;

    target.ratingbarReviews = Utils.findRequiredViewAsType(source, R.id.ratingbarReviews, "field 'ratingbarReviews'", RatingBar.class);
    target.btnCallOwner = Utils.findRequiredViewAsType(source, R.id.btnCallOwner, "field 'btnCallOwner'", AppCompatButton.class);
    target.btnBookNow = Utils.findRequiredViewAsType(source, R.id.btnBookNow, "field 'btnBookNow'", AppCompatButton.class);
    target.txtOldPrice = Utils.findRequiredViewAsType(source, R.id.txtOldPrice, "field 'txtOldPrice'", AppCompatTextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", AppCompatTextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", AppCompatTextView.class);
    target.txtNewPrice = Utils.findRequiredViewAsType(source, R.id.txtNewPrice, "field 'txtNewPrice'", AppCompatTextView.class);
    target.imgProperty = Utils.findRequiredViewAsType(source, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txtRate, "field 'txtRate'", AppCompatTextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PropertyDetailsHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder fields drops the holder's references to the bound views.
    target.ratingbarReviews = null;
    target.btnCallOwner = null;
    target.btnBookNow = null;
    target.txtOldPrice = null;
    target.txtName = null;
    target.txtAddress = null;
    target.txtNewPrice = null;
    target.imgProperty = null;
    target.txtRate = null;
    target.txt_type = null;
  }
}
