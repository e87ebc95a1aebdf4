package com.evmemex.traincol.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

/**
 * Binds the drawer's list and the header's click; unbind clears them.
 */
public class NavDrawerFragment_ViewBinding implements Unbinder {
  private NavDrawerFragment target;

  private View txtNavHeaderView;

  @UiThread
  public NavDrawerFragment_ViewBinding(final NavDrawerFragment target, View source) {
    this.target = target;

    // Throws with the field name when the id is absent or is not a RecyclerView.
    target.rvNavigation = Utils.findRequiredViewAsType(source, R.id.rvNavigation, "field 'rvNavigation'", RecyclerView.class);
    txtNavHeaderView = Utils.findRequiredView(source, R.id.txtNavHeader, "method 'onHeaderClicked'");
    txtNavHeaderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHeaderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavDrawerFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNavigation = null;

    txtNavHeaderView.setOnClickListener(null);
    txtNavHeaderView = null;
  }
}
