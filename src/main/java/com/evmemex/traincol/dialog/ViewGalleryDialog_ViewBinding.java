package com.evmemex.traincol.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

/**
 * Binds the top bar, the gallery list and the empty text; the back button reaches onViewClicked
 * through a debouncing listener.
 */
public class ViewGalleryDialog_ViewBinding implements Unbinder {
  private ViewGalleryDialog target;

  private View imgTopbarBackView;

  @UiThread
  public ViewGalleryDialog_ViewBinding(ViewGalleryDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgTopbarBack, "field 'imgTopbarBack' and method 'onViewClicked'");
    target.imgTopbarBack = Utils.castView(view, R.id.imgTopbarBack, "field 'imgTopbarBack'", AppCompatImageView.class);
    imgTopbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTopbarTitle = Utils.findRequiredViewAsType(source, R.id.txtTopbarTitle, "field 'txtTopbarTitle'", AppCompatTextView.class);
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rvGallery, "field 'rvGallery'", RecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewGalleryDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopbarBack = null;
    target.txtTopbarTitle = null;
    target.rvGallery = null;
    target.txtError = null;

    imgTopbarBackView.setOnClickListener(null);
    imgTopbarBackView = null;
  }
}
