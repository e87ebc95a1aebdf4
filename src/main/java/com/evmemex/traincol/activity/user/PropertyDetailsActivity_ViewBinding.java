/*
 * Binds the fields of PropertyDetailsActivity to views found by id under one root view, using
 * ButterKnife's Utils lookups, and attaches debounced click listeners to twelve of those views.
 * Eight of the listeners forward to onViewClicked(View), and the four radio buttons forward to
 * onRadioButtonClicked(RadioButton). The constructor must run after the activity's layout exists
 * and before the activity reads any bound field. unbind() undoes the work by nulling the fields
 * and detaching the listeners, and it can succeed only once per instance.
 */
package com.evmemex.traincol.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The instance holds the activity from construction until unbind(), plus the views it gave
 * listeners, so it can undo exactly what it set up.
 */
public class PropertyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null while bindings are live, and unbind() uses null as its "already cleared"
   * marker.
   */
  private PropertyDetailsActivity target;

  /**
   * Views with listeners are kept here so unbind() can detach the listeners after the activity's
   * own fields have been nulled, without a second lookup.
   */
  private View boundBtnViewGalleryView;

  private View boundBtnCheckAvailabilityView;

  private View boundLlCheckInView;

  private View boundLlCheckoutView;

  private View boundBtnSelectServicesView;

  private View boundRbPaypalView;

  private View boundRbWipayView;

  private View boundRbDownPaymentView;

  private View boundRbFullPaymentView;

  private View boundBtnShowPackagesView;

  private View boundLayoutStartTimeView;

  private View boundLayoutEndTimeView;

  /**
   * Searches from the window's decor view, so setContentView must already have run or the required
   * lookups will fail.
   */
  public PropertyDetailsActivity_ViewBinding(PropertyDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views that carry a click handler are first fetched as a plain View and then cast, so the field
   * and the listener share one instance. A view that is missing or of the wrong class makes the
   * lookup throw, with the quoted description naming the field in the message.
   */
  public PropertyDetailsActivity_ViewBinding(final PropertyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the class check in one call and is used for
    // fields that need no listener.
    target.ratingbarReviews = Utils.findRequiredViewAsType(source, R.id.ratingbarReviews, "field 'ratingbarReviews'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.btnViewGallery, "field 'btnViewGallery' and method 'onViewClicked'");
    target.btnViewGallery = Utils.castView(view, R.id.btnViewGallery, "field 'btnViewGallery'", AppCompatButton.class);
    // This reference is kept only so unbind() can call setOnClickListener(null) on this same view.
    boundBtnViewGalleryView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables them, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so the single onViewClicked method must tell its
        // eight callers apart, for example by id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCheckAvailability, "field 'btnCheckAvailability' and method 'onViewClicked'");
    target.btnCheckAvailability = Utils.castView(view, R.id.btnCheckAvailability, "field 'btnCheckAvailability'", AppCompatButton.class);
    boundBtnCheckAvailabilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The text view itself gets no listener; taps are handled by the enclosing llCheckIn bound
    // next.
    target.txtCheckIn = Utils.findRequiredViewAsType(source, R.id.txtCheckIn, "field 'txtCheckIn'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llCheckIn, "field 'llCheckIn' and method 'onViewClicked'");
    target.llCheckIn = Utils.castView(view, R.id.llCheckIn, "field 'llCheckIn'", LinearLayout.class);
    boundLlCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // As with check-in, the text is a plain field and llCheckout below receives the click.
    target.txtCheckOut = Utils.findRequiredViewAsType(source, R.id.txtCheckOut, "field 'txtCheckOut'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.llCheckout, "field 'llCheckout' and method 'onViewClicked'");
    target.llCheckout = Utils.castView(view, R.id.llCheckout, "field 'llCheckout'", LinearLayout.class);
    boundLlCheckoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectServices, "field 'btnSelectServices' and method 'onViewClicked'");
    target.btnSelectServices = Utils.castView(view, R.id.btnSelectServices, "field 'btnSelectServices'", AppCompatButton.class);
    boundBtnSelectServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The toolbar, price, description and service views are bound as plain fields with no
    // listeners.
    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.txtOldPrice = Utils.findRequiredViewAsType(source, R.id.txtOldPrice, "field 'txtOldPrice'", AppCompatTextView.class);
    target.imgProperty = Utils.findRequiredViewAsType(source, R.id.imgProperty, "field 'imgProperty'", AppCompatImageView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", AppCompatTextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", AppCompatTextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", AppCompatTextView.class);
    target.txtNormalServices = Utils.findRequiredViewAsType(source, R.id.txtNormalServices, "field 'txtNormalServices'", AppCompatTextView.class);
    target.txtServiceTag = Utils.findRequiredViewAsType(source, R.id.txtServiceTag, "field 'txtServiceTag'", AppCompatTextView.class);
    target.txtAdditionalTag = Utils.findRequiredViewAsType(source, R.id.txtAdditionalTag, "field 'txtAdditionalTag'", AppCompatTextView.class);
    target.txtAdditional = Utils.findRequiredViewAsType(source, R.id.txtAdditional, "field 'txtAdditional'", AppCompatTextView.class);
    target.txtTansactionHistoryTag = Utils.findRequiredViewAsType(source, R.id.txtTansactionHistoryTag, "field 'txtTansactionHistoryTag'", AppCompatTextView.class);
    target.rvTransHistory = Utils.findRequiredViewAsType(source, R.id.rvTransHistory, "field 'rvTransHistory'", RecyclerView.class);
    target.txtPayTypeTag = Utils.findRequiredViewAsType(source, R.id.txtPayTypeTag, "field 'txtPayTypeTag'", AppCompatTextView.class);
    // The four radio buttons below route to onRadioButtonClicked instead of onViewClicked.
    view = Utils.findRequiredView(source, R.id.rbPaypal, "field 'rbPaypal' and method 'onRadioButtonClicked'");
    target.rbPaypal = Utils.castView(view, R.id.rbPaypal, "field 'rbPaypal'", RadioButton.class);
    boundRbPaypalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam converts the clicked View to the RadioButton that onRadioButtonClicked expects
        // and throws with the method and argument named if it is not one. Here it always matches,
        // because the same view was cast to RadioButton just above.
        target.onRadioButtonClicked(Utils.castParam(clickedView, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbWipay, "field 'rbWipay' and method 'onRadioButtonClicked'");
    target.rbWipay = Utils.castView(view, R.id.rbWipay, "field 'rbWipay'", RadioButton.class);
    boundRbWipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioButtonClicked(Utils.castParam(clickedView, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    // The group is bound only as a field; clicks are observed on the individual buttons, not
    // through the group.
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rgPayType, "field 'rgPayType'", RadioGroup.class);
    target.txtPayStatusTag = Utils.findRequiredViewAsType(source, R.id.txtPayStatusTag, "field 'txtPayStatusTag'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rbDownPayment, "field 'rbDownPayment' and method 'onRadioButtonClicked'");
    target.rbDownPayment = Utils.castView(view, R.id.rbDownPayment, "field 'rbDownPayment'", RadioButton.class);
    boundRbDownPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioButtonClicked(Utils.castParam(clickedView, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFullPayment, "field 'rbFullPayment' and method 'onRadioButtonClicked'");
    target.rbFullPayment = Utils.castView(view, R.id.rbFullPayment, "field 'rbFullPayment'", RadioButton.class);
    boundRbFullPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioButtonClicked(Utils.castParam(clickedView, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    // The field name RgPayStatus is used exactly as the activity declares it.
    target.RgPayStatus = Utils.findRequiredViewAsType(source, R.id.RgPayStatus, "field 'RgPayStatus'", RadioGroup.class);
    target.llBookingData = Utils.findRequiredViewAsType(source, R.id.llBookingData, "field 'llBookingData'", LinearLayout.class);
    target.txtPackageTitle = Utils.findRequiredViewAsType(source, R.id.txtPackageTitle, "field 'txtPackageTitle'", AppCompatTextView.class);
    target.rvPackages = Utils.findRequiredViewAsType(source, R.id.rvPackages, "field 'rvPackages'", RecyclerView.class);
    target.llPackages = Utils.findRequiredViewAsType(source, R.id.llPackages, "field 'llPackages'", LinearLayout.class);
    target.txtToolbaRight = Utils.findRequiredViewAsType(source, R.id.txtToolbaRight, "field 'txtToolbaRight'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnShowPackages, "field 'btnShowPackages' and method 'onViewClicked'");
    target.btnShowPackages = Utils.castView(view, R.id.btnShowPackages, "field 'btnShowPackages'", AppCompatButton.class);
    boundBtnShowPackagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These are bound as TextView, and the cast checks only against that class, so any TextView
    // subclass in the layout passes.
    target.txt_start_time = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txt_start_time'", TextView.class);
    target.txt_end_time = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txt_end_time'", TextView.class);
    target.txt_type = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txt_type'", TextView.class);
    target.layout_payment_option = Utils.findRequiredViewAsType(source, R.id.layout_payment_option, "field 'layout_payment_option'", LinearLayout.class);
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", LinearLayout.class);
    // The start- and end-time layouts share onViewClicked with the buttons above.
    view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'layout_start_time' and method 'onViewClicked'");
    target.layout_start_time = Utils.castView(view, R.id.layout_start_time, "field 'layout_start_time'", LinearLayout.class);
    boundLayoutStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'layout_end_time' and method 'onViewClicked'");
    target.layout_end_time = Utils.castView(view, R.id.layout_end_time, "field 'layout_end_time'", LinearLayout.class);
    boundLayoutEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The fields are nulled before the listeners are removed. A second call finds target already
   * null and throws IllegalStateException instead of touching views twice.
   */
  @Override
  public void unbind() {
    PropertyDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the marker is set even though the local copy is still used
    // for the nulling below.
    this.target = null;

    // After this, any code in the activity that reads these fields gets null, so nothing may use
    // them once unbind() has run.
    target.ratingbarReviews = null;
    target.btnViewGallery = null;
    target.btnCheckAvailability = null;
    target.txtCheckIn = null;
    target.llCheckIn = null;
    target.txtCheckOut = null;
    target.llCheckout = null;
    target.btnSelectServices = null;
    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.txtOldPrice = null;
    target.imgProperty = null;
    target.txtPrice = null;
    target.txtDesc = null;
    target.txtLocation = null;
    target.txtNormalServices = null;
    target.txtServiceTag = null;
    target.txtAdditionalTag = null;
    target.txtAdditional = null;
    target.txtTansactionHistoryTag = null;
    target.rvTransHistory = null;
    target.txtPayTypeTag = null;
    target.rbPaypal = null;
    target.rbWipay = null;
    target.rgPayType = null;
    target.txtPayStatusTag = null;
    target.rbDownPayment = null;
    target.rbFullPayment = null;
    target.RgPayStatus = null;
    target.llBookingData = null;
    target.txtPackageTitle = null;
    target.rvPackages = null;
    target.llPackages = null;
    target.txtToolbaRight = null;
    target.btnShowPackages = null;
    target.txt_start_time = null;
    target.txt_end_time = null;
    target.txt_type = null;
    target.layout_payment_option = null;
    target.layout_time = null;
    target.layout_start_time = null;
    target.layout_end_time = null;

    // Each anonymous listener captures the final target, so detaching it drops the view's
    // reference back to the activity.
    boundBtnViewGalleryView.setOnClickListener(null);
    boundBtnViewGalleryView = null;
    boundBtnCheckAvailabilityView.setOnClickListener(null);
    boundBtnCheckAvailabilityView = null;
    boundLlCheckInView.setOnClickListener(null);
    boundLlCheckInView = null;
    boundLlCheckoutView.setOnClickListener(null);
    boundLlCheckoutView = null;
    boundBtnSelectServicesView.setOnClickListener(null);
    boundBtnSelectServicesView = null;
    boundRbPaypalView.setOnClickListener(null);
    boundRbPaypalView = null;
    boundRbWipayView.setOnClickListener(null);
    boundRbWipayView = null;
    boundRbDownPaymentView.setOnClickListener(null);
    boundRbDownPaymentView = null;
    boundRbFullPaymentView.setOnClickListener(null);
    boundRbFullPaymentView = null;
    boundBtnShowPackagesView.setOnClickListener(null);
    boundBtnShowPackagesView = null;
    boundLayoutStartTimeView.setOnClickListener(null);
    boundLayoutStartTimeView = null;
    boundLayoutEndTimeView.setOnClickListener(null);
    boundLayoutEndTimeView = null;
  }
}
