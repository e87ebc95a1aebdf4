/*
 * Binds ReviewActivity's toolbar, rating bar, description field and submit button by id under a
 * root view, and routes debounced clicks on the submit button to onViewClicked(). unbind() nulls
 * those fields and detaches the listener, and a second call throws.
 */
package com.evmemex.traincol.activity.user;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  /**
   * Kept so unbind() can remove the listener from the same view it was set on.
   */
  private View boundBtnSubmitView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set first.
   */
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing or wrongly typed view throws here, naming the field in
   * the message.
   */
  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ratingbarReviews = Utils.findRequiredViewAsType(source, R.id.ratingbarReviews, "field 'ratingbarReviews'", RatingBar.class);
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edtDes, "field 'edtDes'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    boundBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no argument, so the clicked view is dropped; only the submit button
        // calls it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // A null target means unbind() has already run, so a repeat call fails instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.ratingbarReviews = null;
    target.edtDes = null;
    target.btnSubmit = null;

    // Removing the listener drops the captured reference from the button back to the activity.
    boundBtnSubmitView.setOnClickListener(null);
    boundBtnSubmitView = null;
  }
}
