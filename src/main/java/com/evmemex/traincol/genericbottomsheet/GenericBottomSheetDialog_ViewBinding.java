package com.evmemex.traincol.genericbottomsheet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

/**
 * Binds the header and the list of the bottom sheet.
 */
public class GenericBottomSheetDialog_ViewBinding implements Unbinder {
  private GenericBottomSheetDialog target;

  @UiThread
  public GenericBottomSheetDialog_ViewBinding(GenericBottomSheetDialog target, View source) {
    this.target = target;

    target.txtBottomSheetHeader = Utils.findRequiredViewAsType(source, R.id.txtBottomSheetHeader, "field 'txtBottomSheetHeader'", AppCompatTextView.class);
    target.rvBottomSheet = Utils.findRequiredViewAsType(source, R.id.rvBottomSheet, "field 'rvBottomSheet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenericBottomSheetDialog target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBottomSheetHeader = null;
    target.rvBottomSheet = null;
  }
}
