/*
 * Fills BookedSpaceActivity's six view fields by looking up their ids in a view tree, and clears
 * them again on unbind.
 */
package com.evmemex.traincol.activity.admin;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

public class BookedSpaceActivity_ViewBinding implements Unbinder {
  private BookedSpaceActivity target;

  /**
   * With no root given, the activity window's decor view is searched, so the content view must
   * already be set.
   */
  public BookedSpaceActivity_ViewBinding(BookedSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookedSpaceActivity_ViewBinding(BookedSpaceActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops the binding with an
    // exception naming the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BookedSpaceActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set back to null so the activity no longer holds its views.
    target.recyclerview = null;
    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.txtError = null;
  }
}
