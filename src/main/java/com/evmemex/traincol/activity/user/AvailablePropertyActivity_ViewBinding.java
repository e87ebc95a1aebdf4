/*
 * Binds the views of an AvailablePropertyActivity layout to that activity's fields and wires their
 * click handling, using ButterKnife. The constructor looks up each view by id under a root view
 * and stores it in the matching field. For three check boxes and three linear layouts it also
 * installs a click listener that forwards to the activity's single onViewClicked method. It keeps
 * its own reference to each clickable view so that unbind can null every field and detach every
 * listener, and unbind may run only once per instance.
 */
package com.evmemex.traincol.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

public class AvailablePropertyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private AvailablePropertyActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View chbFacilitiesClickView;

  private View chbPriceRangeClickView;

  private View chbUserRatingClickView;

  private View llFacilitiesClickView;

  private View llRangeClickView;

  private View llRateClickView;

  @UiThread
  public AvailablePropertyActivity_ViewBinding(AvailablePropertyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailablePropertyActivity_ViewBinding(final AvailablePropertyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.txtFacilities = Utils.findRequiredViewAsType(source, R.id.txtFacilities, "field 'txtFacilities'", AppCompatTextView.class);
    // The view is fetched once, then cast into the field and reused as the click source, so the
    // field and the listener always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.chbFacilities, "field 'chbFacilities' and method 'onViewClicked'");
    target.chbFacilities = Utils.castView(view, R.id.chbFacilities, "field 'chbFacilities'", CheckBox.class);
    chbFacilitiesClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a rapid double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same handler and pass themselves in, so the activity
        // must tell the sources apart by the clicked view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.txtPriceRange = Utils.findRequiredViewAsType(source, R.id.txtPriceRange, "field 'txtPriceRange'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.chbPriceRange, "field 'chbPriceRange' and method 'onViewClicked'");
    target.chbPriceRange = Utils.castView(view, R.id.chbPriceRange, "field 'chbPriceRange'", CheckBox.class);
    chbPriceRangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtUserRating = Utils.findRequiredViewAsType(source, R.id.txtUserRating, "field 'txtUserRating'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.chbUserRating, "field 'chbUserRating' and method 'onViewClicked'");
    target.chbUserRating = Utils.castView(view, R.id.chbUserRating, "field 'chbUserRating'", CheckBox.class);
    chbUserRatingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.llfacilities, "field 'llfacilities' and method 'onViewClicked'");
    target.llfacilities = Utils.castView(view, R.id.llfacilities, "field 'llfacilities'", LinearLayout.class);
    llFacilitiesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRange, "field 'llRange' and method 'onViewClicked'");
    target.llRange = Utils.castView(view, R.id.llRange, "field 'llRange'", LinearLayout.class);
    llRangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.llRate, "field 'llRate'", LinearLayout.class);
    llRateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailablePropertyActivity target = this.target;
    // The reference is cleared before anything else, so a second unbind fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFacilities = null;
    target.chbFacilities = null;
    target.txtPriceRange = null;
    target.chbPriceRange = null;
    target.txtUserRating = null;
    target.chbUserRating = null;
    target.recyclerview = null;
    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.llfacilities = null;
    target.llRange = null;
    target.llRate = null;
    target.txtError = null;

    // Each listener refers to the activity, so leaving it attached would keep the activity
    // reachable from these views after unbinding.
    chbFacilitiesClickView.setOnClickListener(null);
    chbFacilitiesClickView = null;
    chbPriceRangeClickView.setOnClickListener(null);
    chbPriceRangeClickView = null;
    chbUserRatingClickView.setOnClickListener(null);
    chbUserRatingClickView = null;
    llFacilitiesClickView.setOnClickListener(null);
    llFacilitiesClickView = null;
    llRangeClickView.setOnClickListener(null);
    llRangeClickView = null;
    llRateClickView.setOnClickListener(null);
    llRateClickView = null;
  }
}
