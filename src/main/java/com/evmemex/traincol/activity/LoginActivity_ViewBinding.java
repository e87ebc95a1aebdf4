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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds LoginActivity's seven view fields and sends clicks on four of them to onViewClicked. The
 * four clickable views are also kept here so unbind can remove their listeners.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View txtForgotPasswordView;

  private View btnLoginView;

  private View txtRegisterView;

  private View chbPwdVisibilityView;

  /**
   * Uses the activity window's decor view as the search root.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
    // Clickable views are found untyped, then cast, so the same instance gets both the field and
    // the listener. The description string names the field and method if the lookup fails.
    view = Utils.findRequiredView(source, R.id.txtForgotPassword, "field 'txtForgotPassword' and method 'onViewClicked'");
    target.txtForgotPassword = Utils.castView(view, R.id.txtForgotPassword, "field 'txtForgotPassword'", AppCompatTextView.class);
    txtForgotPasswordView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has been posted to
    // the main thread. A fast double tap on Login therefore triggers only one pass through
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", AppCompatButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRegister, "field 'txtRegister' and method 'onViewClicked'");
    target.txtRegister = Utils.castView(view, R.id.txtRegister, "field 'txtRegister'", AppCompatTextView.class);
    txtRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chbPwdVisibility, "field 'chbPwdVisibility' and method 'onViewClicked'");
    target.chbPwdVisibility = Utils.castView(view, R.id.chbPwdVisibility, "field 'chbPwdVisibility'", CheckBox.class);
    chbPwdVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Throws if already unbound. Otherwise it nulls the activity's fields, then detaches each stored
   * listener, so the released views no longer point at the activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.edtPassword = null;
    target.inputLayoutPassword = null;
    target.txtForgotPassword = null;
    target.btnLogin = null;
    target.txtRegister = null;
    target.chbPwdVisibility = null;

    txtForgotPasswordView.setOnClickListener(null);
    txtForgotPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtRegisterView.setOnClickListener(null);
    txtRegisterView = null;
    chbPwdVisibilityView.setOnClickListener(null);
    chbPwdVisibilityView = null;
  }
}
