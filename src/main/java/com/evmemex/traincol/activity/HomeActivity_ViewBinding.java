/*
 * Connects HomeActivity's view fields to views in its layout and later releases them. The
 * single-argument constructor searches the window's decor view. Each lookup needs the id to exist
 * with the expected class, or it throws an error that names the field.
 */
package com.evmemex.traincol.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all seven fields at once. A missing id or a wrong class fails right here instead of
   * leaving a null field.
   */
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.fragmentNavContainer = Utils.findRequiredViewAsType(source, R.id.fragment_nav_container, "field 'fragmentNavContainer'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  /**
   * Clears the target first, so a second unbind throws instead of quietly running again. It then
   * nulls every field it filled.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.fragmentContainer = null;
    target.fragmentNavContainer = null;
    target.drawerLayout = null;
  }
}
