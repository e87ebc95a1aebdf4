/*
 * Assigns ServicesHolder's image, label and checkbox from a row view by resource id, then releases
 * all three when unbind is called. Construction fails at the first id that is missing or has the
 * wrong widget class.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class ServicesHolder_ViewBinding implements Unbinder {
  private ServicesHolder target;

  public ServicesHolder_ViewBinding(ServicesHolder target, View source) {
    this.target = target;

    target.imgServices = Utils.findRequiredViewAsType(source, R.id.imgServices, "field 'imgServices'", AppCompatImageView.class);
    target.txtServices = Utils.findRequiredViewAsType(source, R.id.txtServices, "field 'txtServices'", AppCompatTextView.class);
    target.chbServices = Utils.findRequiredViewAsType(source, R.id.chbServices, "field 'chbServices'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ServicesHolder target = this.target;
    // Once target is null, a repeated unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgServices = null;
    target.txtServices = null;
    target.chbServices = null;
  }
}
