/*
 * Fills the package-private fields of NavDrawerAdapter.ViewHolder from a drawer row view and
 * clears them on unbind. The four lookups run in field order, and each must find its id with the
 * stated type or the whole binding fails. The target reference is the only state; the first unbind
 * sets it to null, so a second call throws.
 */
package com.evmemex.traincol.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class NavDrawerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NavDrawerAdapter.ViewHolder target;

    @UiThread
    public NavDrawerAdapter$ViewHolder_ViewBinding(NavDrawerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.llRow = Utils.findRequiredViewAsType(source, R.id.llRow, "field 'llRow'", LinearLayout.class);
        target.txtItemName = Utils.findRequiredViewAsType(source, R.id.txtItemName, "field 'txtItemName'", AppCompatTextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", AppCompatImageView.class);
        target.ic_notification = Utils.findRequiredViewAsType(source, R.id.ic_notification, "field 'ic_notification'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavDrawerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields after dropping target releases the row's views from the holder.
        target.llRow = null;
        target.txtItemName = null;
        target.img = null;
        target.ic_notification = null;
    }
}
