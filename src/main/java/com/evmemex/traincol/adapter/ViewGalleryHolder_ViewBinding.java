/*
 * Finds ViewGalleryHolder's image view in a row by id and assigns it, throwing if it is missing or
 * not an AppCompatImageView; unbind nulls it once and throws on repeat.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class ViewGalleryHolder_ViewBinding implements Unbinder {
  private ViewGalleryHolder target;

  public ViewGalleryHolder_ViewBinding(ViewGalleryHolder target, View source) {
    this.target = target;

    target.imgProperty = Utils.findRequiredViewAsType(source, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ViewGalleryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProperty = null;
  }
}
