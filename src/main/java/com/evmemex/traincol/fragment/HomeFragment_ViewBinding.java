/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up each required view by
 * id and assigns it to the matching fragment field. It routes clicks on six views to onViewClicked
 * through DebouncingOnClickListener, which drops repeat clicks that come too quickly. unbind
 * reverses this once, nulling the fields and removing the listeners.
 */
package com.evmemex.traincol.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View btnSearchView;
  private View txtPeoplePointView;
  private View txtStartTimeView;
  private View txtEndTimeView;
  private View txtSearchPropertyView;
  private View txtDateView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, so every id looked up here
    // must exist in the inflated view.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", AppCompatButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtPeoplePoint, "field 'txtPeoplePoint' and method 'onViewClicked'");
    target.txtPeoplePoint = Utils.castView(view, R.id.txtPeoplePoint, "field 'txtPeoplePoint'", EditText.class);
    txtPeoplePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.layout_time = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layout_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_start_time, "field 'txt_start_time' and method 'onViewClicked'");
    target.txt_start_time = Utils.castView(view, R.id.txt_start_time, "field 'txt_start_time'", TextView.class);
    txtStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_end_time, "field 'txt_end_time' and method 'onViewClicked'");
    target.txt_end_time = Utils.castView(view, R.id.txt_end_time, "field 'txt_end_time'", TextView.class);
    txtEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // txtSearchProperty and txtDate get listeners only. The fragment looks them up itself into its
    // static fields, which unbind leaves untouched.
    view = Utils.findRequiredView(source, R.id.txtSearchProperty, "method 'onViewClicked'");
    txtSearchPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDate, "method 'onViewClicked'");
    txtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is nulled first, so a second call fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.btnSearch = null;
    target.txtPeoplePoint = null;
    target.txtName = null;
    target.layout_time = null;
    target.txt_start_time = null;
    target.txt_end_time = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    txtPeoplePointView.setOnClickListener(null);
    txtPeoplePointView = null;
    txtStartTimeView.setOnClickListener(null);
    txtStartTimeView = null;
    txtEndTimeView.setOnClickListener(null);
    txtEndTimeView = null;
    txtSearchPropertyView.setOnClickListener(null);
    txtSearchPropertyView = null;
    txtDateView.setOnClickListener(null);
    txtDateView = null;
  }
}
