/*
 * Connects a RegistrationActivity to its layout: the constructor looks up each view by id, casts
 * it to the field's type and stores it on the activity, and gives every clickable view a listener
 * that forwards to onViewClicked. The one-argument constructor searches the activity window's
 * decor view, so the content view must already be set. unbind reverses this by nulling the
 * activity's view fields, detaching the listeners and clearing the target, and may be called only
 * once.
 */
package com.evmemex.traincol.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

/**
 * Class for binding view
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
    private RegistrationActivity target;

    /**
     * Clickable views are kept here as well as on the activity so unbind can remove their
     * listeners after the activity's fields have been nulled.
     */
    private View btnRegistrationView;
    private View txtLoginView;
    private View txtUserTypeView;
    private View chbPwdVisibilityView;
    private View chbConfirmPwdVisibilityView;

    public RegistrationActivity_ViewBinding(RegistrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has another type, so a layout change fails at bind time rather
        // than as a later null.
        target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edtMobileNumber, "field 'edtMobileNumber'", EditText.class);
        target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtEmailAddress, "field 'edtEmailAddress'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
        target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
        // Views that take clicks are first found as plain View and then cast, so the same
        // reference serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.btnRegistration, "field 'btnRegistration' and method 'onViewClicked'");
        target.btnRegistration = Utils.castView(view, R.id.btnRegistration, "field 'btnRegistration'", AppCompatButton.class);
        btnRegistrationView = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks, then passes the
        // clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtLogin, "field 'txtLogin' and method 'onViewClicked'");
        target.txtLogin = Utils.castView(view, R.id.txtLogin, "field 'txtLogin'", AppCompatTextView.class);
        txtLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtUserType, "field 'txtUserType' and method 'onViewClicked'");
        // The role field is bound as an EditText, matching its declared type, even though it is
        // used here as a click target.
        target.txtUserType = Utils.castView(view, R.id.txtUserType, "field 'txtUserType'", EditText.class);
        txtUserTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chbPwdVisibility, "field 'chbPwdVisibility' and method 'onViewClicked'");
        target.chbPwdVisibility = Utils.castView(view, R.id.chbPwdVisibility, "field 'chbPwdVisibility'", CheckBox.class);
        chbPwdVisibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chbConfirmPwdVisibility, "field 'chbConfirmPwdVisibility' and method 'onViewClicked'");
        target.chbConfirmPwdVisibility = Utils.castView(view, R.id.chbConfirmPwdVisibility, "field 'chbConfirmPwdVisibility'", CheckBox.class);
        chbConfirmPwdVisibilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name fields take no clicks, so they are bound without a listener.
        target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
        target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    }

    @Override
    public void unbind() {
        RegistrationActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtMobileNumber = null;
        target.edtEmailAddress = null;
        target.edtPassword = null;
        target.edtConfirmPassword = null;
        target.btnRegistration = null;
        target.txtLogin = null;
        target.txtUserType = null;
        target.chbPwdVisibility = null;
        target.chbConfirmPwdVisibility = null;
        target.edtFirstName = null;
        target.edtLastName = null;

        // Listeners are detached through the stored views because the activity's own fields were
        // just set to null.
        btnRegistrationView.setOnClickListener(null);
        btnRegistrationView = null;
        txtLoginView.setOnClickListener(null);
        txtLoginView = null;
        txtUserTypeView.setOnClickListener(null);
        txtUserTypeView = null;
        chbPwdVisibilityView.setOnClickListener(null);
        chbPwdVisibilityView = null;
        chbConfirmPwdVisibilityView.setOnClickListener(null);
        chbConfirmPwdVisibilityView = null;
    }
}
