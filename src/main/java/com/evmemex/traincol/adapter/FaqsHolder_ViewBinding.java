/*
 * Assigns a FaqsHolder's two text views from a source view and later nulls them again; the stored
 * target also marks that unbind has not yet run.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class FaqsHolder_ViewBinding implements Unbinder {
    private FaqsHolder target;

    @UiThread
    public FaqsHolder_ViewBinding(FaqsHolder target, View source) {
        this.target = target;

        target.txtQuestion = Utils.findRequiredViewAsType(source, R.id.txtQuestion, "field 'txtQuestion'", AppCompatTextView.class);
        target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaqsHolder target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtQuestion = null;
        target.txtAnswer = null;
    }
}
