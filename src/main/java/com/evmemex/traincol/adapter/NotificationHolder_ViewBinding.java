/*
 * Assigns a NotificationHolder's four views from a source view and nulls them on unbind, keeping
 * only the target as state; unbind throws if it has already run.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class NotificationHolder_ViewBinding implements Unbinder {
    private NotificationHolder target;

    @UiThread
    public NotificationHolder_ViewBinding(NotificationHolder target, View source) {
        this.target = target;

        // The id looked up is img_Property while the field and the error text say imgProperty, so
        // renaming the id means changing it here and in the holder together.
        target.imgProperty = Utils.findRequiredViewAsType(source, R.id.img_Property, "field 'imgProperty'", AppCompatImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", AppCompatTextView.class);
        target.txtItemName = Utils.findRequiredViewAsType(source, R.id.txtItemName, "field 'txtItemName'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationHolder target = this.target;
        // A null target means the fields were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgProperty = null;
        target.txtTitle = null;
        target.txtDate = null;
        target.txtItemName = null;
    }
}
