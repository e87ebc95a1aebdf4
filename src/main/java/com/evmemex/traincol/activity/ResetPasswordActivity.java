/*
 * Lets the user type an old password, a new one and a confirmation, checks them, and then posts a
 * request to the forgot-password service built from the stored user's email. The reset button runs
 * isValidate, shows a progress dialog and calls callForgotPasswordApi; a success status shows the
 * server message in a toast and closes the screen.
 */
package com.evmemex.traincol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.ForgotPAssword.ForgotPasswordRequestData;
import com.evmemex.traincol.model.ForgotPAssword.ForgotPasswordResponseData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.SharedPrefsUtil;

/**
 * Screen to reset user password
 */
public class ResetPasswordActivity extends AppNavigationActivity {

    @BindView(R.id.edtOldPassword)
    EditText edtOldPassword;
    @BindView(R.id.edtNewPassword)
    EditText edtNewPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.btnReset)
    AppCompatButton btnReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content and bindings are set before super.onCreate, and bind must follow setContentView
        // so the views can be found in the window.
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        iniUI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen; other menu items fall back to the base
            // class.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void iniUI() {

    }

    /**
     * Validate entered info and show appropriate error.
     *
     * @return boolean
     * Return true if all value is validate successfully else return false.
     */
    private boolean isValidate() {

        // Checks stop at the first empty field, judged on trimmed text; the old password reuses
        // the generic enter-password message.
        if (TextUtils.isEmpty(edtOldPassword.getText().toString().trim())) {

            showSnackBar(edtOldPassword, getString(R.string.please_enter_password));
            return false;

        } else if (TextUtils.isEmpty(edtNewPassword.getText().toString().trim())) {

            showSnackBar(edtNewPassword, getString(R.string.please_enter_new_password));
            return false;

        } else if (TextUtils.isEmpty(edtConfirmPassword.getText().toString().trim())) {

            showSnackBar(edtConfirmPassword, getString(R.string.please_enter_confirm_password));
            return false;

        } else if (!edtNewPassword.getText().toString().trim().equals(edtConfirmPassword.getText().toString().trim())) {

            // This match test trims both sides, so "abc " and "abc" count as equal.
            showSnackBar(edtNewPassword, getString(R.string.your_password_and_confirm_password_does_not_match));
            return false;
        }

        return true;
    }

    /**
     * Call api to reset user password.
     */
    public void callForgotPasswordApi() {
        NetworkCall.getInstance(ResetPasswordActivity.this).postForgotPasswordpApi(getForgotPwdParam(), new IResponseCallback<BaseModel<BaseDataModel<ForgotPasswordResponseData>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<ForgotPasswordResponseData>> model) {
                hideProgressDialog();
                // Success needs response code 200 and status 1; the toast is shown before finish
                // and stays visible after the screen closes, while any other result keeps the
                // screen open with the message in a snackbar.
                if (model.getCode() == 200) {
                    if (model.getResultData().getStatus() == 1) {

                        Toast.makeText(ResetPasswordActivity.this, model.getResultData().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        showSnackBar(btnReset, model.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(btnReset, model.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                // On failure the dialog is hidden and the message is only logged, so no error text
                // reaches the screen.
                hideProgressDialog();
                DebugLog.d(errorMessage);
            }
        });
    }

    /**
     * Provide parameter required by api to reset user password.
     *
     * @return BaseRequestModel<ForgotPasswordRequestData>
     * Return parameter required by api to reset user password.
     */
    private BaseRequestModel<ForgotPasswordRequestData> getForgotPwdParam() {
        ForgotPasswordRequestData forgotPasswordRequestData = new ForgotPasswordRequestData();
        // The request carries only the email of the user held by SharedPrefsUtil; none of the
        // three password fields is read here.
        forgotPasswordRequestData.setUserEmail(SharedPrefsUtil.getUser().getUserEmail());
        BaseRequestModel baseRequestData = new BaseRequestModel();
        baseRequestData.setData(forgotPasswordRequestData);
        return baseRequestData;
    }

    @OnClick(R.id.btnReset)
    public void onViewClicked() {
        // The progress dialog is shown only after validation passes, and each callback hides it.
        if (isValidate()) {
            showProgressDialog();
            callForgotPasswordApi();
        }
    }
}
