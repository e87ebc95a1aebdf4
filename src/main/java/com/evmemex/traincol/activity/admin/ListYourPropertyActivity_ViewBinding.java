/*
 * Fills ListYourPropertyActivity's five view fields by looking up their ids in a view tree, and
 * clears them again on unbind.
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

public class ListYourPropertyActivity_ViewBinding implements Unbinder {
  private ListYourPropertyActivity target;

  /**
   * With no root given, the activity window's decor view is searched, so the content view must
   * already be set.
   */
  public ListYourPropertyActivity_ViewBinding(ListYourPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListYourPropertyActivity_ViewBinding(ListYourPropertyActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops the binding with an
    // exception naming the field.
    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListYourPropertyActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.recyclerview = null;
  }
}
