/*
 * Assigns PropertyTypeHolder's image and type-label fields from views found in a row by id, and
 * clears them again on unbind; a second unbind throws.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class PropertyTypeHolder_ViewBinding implements Unbinder {
  private PropertyTypeHolder target;

  public PropertyTypeHolder_ViewBinding(PropertyTypeHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view is not
    // of the given class, naming the field from the quoted text.
    target.imgProperty = Utils.findRequiredViewAsType(source, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
    target.txtPropertyType = Utils.findRequiredViewAsType(source, R.id.txtPropertyType, "field 'txtPropertyType'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PropertyTypeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProperty = null;
    target.txtPropertyType = null;
  }
}
