/*
 * Binds a PackagesDetailHolder's two text views from a source view and clears them on unbind.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class PackagesDetailHolder_ViewBinding implements Unbinder {
    private PackagesDetailHolder target;

    @UiThread
    public PackagesDetailHolder_ViewBinding(PackagesDetailHolder target, View source) {
        this.target = target;

        // Both lookups must find an AppCompatTextView under their id, or construction fails with
        // the quoted field name.
        target.txtPackage = Utils.findRequiredViewAsType(source, R.id.txtPackage, "field 'txtPackage'", AppCompatTextView.class);
        target.txtItem = Utils.findRequiredViewAsType(source, R.id.txtItem, "field 'txtItem'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackagesDetailHolder target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPackage = null;
        target.txtItem = null;
    }
}
