/*
 * Binds FaqsActivity's recyclerview field to the view with that id under a root view via
 * ButterKnife, and nulls it in unbind, which throws if the bindings were already cleared.
 */
package com.evmemex.traincol.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class FaqsActivity_ViewBinding implements Unbinder {
  private FaqsActivity target;

  @UiThread
  public FaqsActivity_ViewBinding(FaqsActivity target) {
    // The window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaqsActivity_ViewBinding(FaqsActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
