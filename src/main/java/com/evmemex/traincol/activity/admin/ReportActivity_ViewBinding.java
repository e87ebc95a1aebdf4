/*
 * Links ReportActivity's annotated fields to views found by id under a source view, and routes
 * clicks on the three radio buttons to onRadioButtonClicked. The one-argument constructor uses the
 * window's decor view as the source, so the content view must be set before binding. unbind
 * reverses this by clearing the target's fields and the three click listeners, and it may run only
 * once.
 */
package com.evmemex.traincol.activity.admin;

import android.view.View;
import android.widget.RadioButton;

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
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;

public class ReportActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private ReportActivity target;

  /**
   * The radio button views are kept so unbind can later detach their click listeners.
   */
  private View rbDailyView;
  private View rbWeeklyView;
  private View rbMonthlyView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.txtTitleToolbar = Utils
          .findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'",
        AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.rvDaily = Utils.findRequiredViewAsType(source, R.id.rvDaily, "field 'rvDaily'", RecyclerView.class);
    // For the clickable buttons the raw view is fetched first and then cast, so one view both
    // fills the field and receives a listener.
    view = Utils.findRequiredView(source, R.id.rbDaily, "field 'rbDaily' and method 'onRadioButtonClicked'");
    target.rbDaily = Utils.castView(view, R.id.rbDaily, "field 'rbDaily'", RadioButton.class);
    rbDailyView = view;
    // The debouncing listener drops a click that arrives before it re-enables after the previous
    // one. castParam turns the clicked View into the RadioButton the handler expects.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbWeekly, "field 'rbWeekly' and method 'onRadioButtonClicked'");
    target.rbWeekly = Utils
          .castView(view, R.id.rbWeekly, "field 'rbWeekly'", RadioButton.class);
    rbWeeklyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbMonthly, "field 'rbMonthly' and method 'onRadioButtonClicked'");
    target.rbMonthly = Utils
          .castView(view, R.id.rbMonthly, "field 'rbMonthly'", RadioButton.class);
    rbMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClicked(Utils.castParam(p0, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
      }
    });
    target.txtError = Utils
          .findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", AppCompatTextView.class);
  }

  /**
   * Throws IllegalStateException if called again after the bindings were already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so any later call fails at the null check above.
    this.target = null;

    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.barChart = null;
    target.rvDaily = null;
    target.rbDaily = null;
    target.rbWeekly = null;
    target.rbMonthly = null;
    target.txtError = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    rbDailyView.setOnClickListener(null);
    rbDailyView = null;
    rbWeeklyView.setOnClickListener(null);
    rbWeeklyView = null;
    rbMonthlyView.setOnClickListener(null);
    rbMonthlyView = null;
  }
}
