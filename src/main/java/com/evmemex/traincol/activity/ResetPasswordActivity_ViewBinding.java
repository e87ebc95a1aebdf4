/*
 * Binds ResetPasswordActivity's three password fields and reset button from the given view, and
 * sends reset clicks to the no-argument onViewClicked through ButterKnife's debouncing listener.
 * The one-argument constructor searches the window's decor view, so the layout must already be
 * set. unbind clears the fields and the button listener and throws if called a second time.
 */
package com.evmemex.traincol.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    private View btnResetView;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when its id is missing or the view has
        // the wrong type.
        target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edtOldPassword, "field 'edtOldPassword'", EditText.class);
        target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edtNewPassword, "field 'edtNewPassword'", EditText.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", AppCompatButton.class);
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is ignored because onViewClicked takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtOldPassword = null;
        target.edtNewPassword = null;
        target.edtConfirmPassword = null;
        target.btnReset = null;

        // The button is kept in btnResetView so its listener can still be removed after
        // target.btnReset is nulled.
        btnResetView.setOnClickListener(null);
        btnResetView = null;
    }
}
