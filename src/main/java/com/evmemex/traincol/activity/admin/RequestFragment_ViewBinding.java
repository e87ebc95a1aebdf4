/*
 * Fills a RequestFragment's recyclerview and txtError from a given view and clears them again on
 * unbind. A missing id or a wrong view type fails in the constructor, through
 * findRequiredViewAsType.
 */
package com.evmemex.traincol.activity.admin;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class RequestFragment_ViewBinding implements Unbinder {
    private RequestFragment target;

    public RequestFragment_ViewBinding(RequestFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RequestFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.txtError = null;
    }
}
