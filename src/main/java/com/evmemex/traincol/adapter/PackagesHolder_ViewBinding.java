/*
 * Binds a PackagesHolder's title text view and nested RecyclerView from a source view, then nulls
 * both on unbind.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class PackagesHolder_ViewBinding implements Unbinder {
    private PackagesHolder target;

    @UiThread
    public PackagesHolder_ViewBinding(PackagesHolder target, View source) {
        this.target = target;

        target.txtPackage = Utils.findRequiredViewAsType(source, R.id.txtPackage, "field 'txtPackage'", AppCompatTextView.class);
        // Needs a RecyclerView under rvSubPackages; a view of any other class there fails the
        // binding.
        target.rvSubPackages = Utils.findRequiredViewAsType(source, R.id.rvSubPackages, "field 'rvSubPackages'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackagesHolder target = this.target;
        // A second unbind throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPackage = null;
        target.rvSubPackages = null;
    }
}
