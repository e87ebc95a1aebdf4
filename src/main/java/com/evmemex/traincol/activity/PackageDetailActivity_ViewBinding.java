/*
 * Implements ButterKnife's Unbinder for PackageDetailActivity by looking up each annotated view by
 * id, storing it in the activity's fields, and wiring the txtToolbaRight click to onViewClicked.
 * The clicked view is kept in its own field so that unbind can detach the listener after nulling
 * the activity's view fields.
 */
package com.evmemex.traincol.activity;

import android.view.View;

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

public class PackageDetailActivity_ViewBinding implements Unbinder {
    private PackageDetailActivity target;

    /**
     * Kept separately from target so the click listener can still be removed after the target's
     * field is cleared.
     */
    private View txtToolbaRightView;

    @UiThread
    public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
        // Uses the window's decor view as the root from which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PackageDetailActivity_ViewBinding(final PackageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
        target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
        // Looks up the view untyped first, because it is needed both as a click source and, after
        // the cast, as the typed field.
        view = Utils.findRequiredView(source, R.id.txtToolbaRight, "field 'txtToolbaRight' and method 'onViewClicked'");
        target.txtToolbaRight = Utils.castView(view, R.id.txtToolbaRight, "field 'txtToolbaRight'", AppCompatTextView.class);
        txtToolbaRightView = view;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // handled, so rapid taps call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.rvPackages = Utils.findRequiredViewAsType(source, R.id.rvPackages, "field 'rvPackages'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageDetailActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitleToolbar = null;
        target.imgToolbarNotification = null;
        target.txtToolbaRight = null;
        target.toolBar = null;
        target.appbar = null;
        target.rvPackages = null;

        // Detaching the listener stops later clicks from reaching onViewClicked on an activity
        // whose bindings were cleared.
        txtToolbaRightView.setOnClickListener(null);
        txtToolbaRightView = null;
    }
}
