/*
 * Binds a MultipleItemHolder's label and check box from a source view and clears them on unbind,
 * using the held target as its only state.
 */
package com.evmemex.traincol.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class MultipleItemHolder_ViewBinding implements Unbinder {
    private MultipleItemHolder target;

    @UiThread
    public MultipleItemHolder_ViewBinding(MultipleItemHolder target, View source) {
        this.target = target;

        target.txtItem = Utils.findRequiredViewAsType(source, R.id.txtItem, "field 'txtItem'", AppCompatTextView.class);
        // The lookup needs a CheckBox under chbItem; a view of another class there fails the whole
        // binding.
        target.chbItem = Utils.findRequiredViewAsType(source, R.id.chbItem, "field 'chbItem'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultipleItemHolder target = this.target;
        // A repeated unbind throws, since the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtItem = null;
        target.chbItem = null;
    }
}
