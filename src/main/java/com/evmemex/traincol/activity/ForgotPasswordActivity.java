/*
 * Lets a user request a password reset by email. A tap on reset checks that the trimmed email is
 * not empty and that a network is available, shows a progress dialog, and posts the email wrapped
 * in a request model. The callback hides the progress and reports the server's message in a dialog
 * or a snackbar, and a successful status opens a dialog whose confirmation closes the screen.
 */
package com.evmemex.traincol.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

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

public class ForgotPasswordActivity extends AppNavigationActivity {


    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.btnReset)
    AppCompatButton btnReset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        iniUI();
    }

    private void iniUI() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Only emptiness after trimming is checked; for example "  " is rejected, while the email
     * format is not checked.
     */
    private boolean isValidate() {
        if (TextUtils.isEmpty(edtEmail.getText().toString().trim())) {
            showSnackBar(edtEmail, getString(R.string.please_enter_email));
            return false;
        }
        return true;
    }

    /**
     * Must run after showProgressDialog, because both callbacks hide the progress.
     */
    public void callForgotPasswordApi() {
        NetworkCall.getInstance(this).postForgotPasswordpApi(getForgotPwdParam(), new IResponseCallback<BaseModel<BaseDataModel<ForgotPasswordResponseData>>>() {
            @Override
            public void onSuccess(final BaseModel<BaseDataModel<ForgotPasswordResponseData>> responseModel) {
                hideProgressDialog();
                // Code 200 with status 1 means success, and the dialog's callback finishes the
                // activity when it reports true. Any other status shows the message without
                // closing, and any other code shows it in a snackbar.
                if (responseModel.getCode() == 200) {
                    if (responseModel.getResultData().getStatus() == 1) {
                        openDialog(responseModel.getResultData().getMessage(), isFinish -> {
                            if (isFinish) {
                                finish();
                            }
                        });
                    } else {
                        openDialog(responseModel.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(btnReset, responseModel.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String error_msg, int error_code) {
                hideProgressDialog();
                DebugLog.d(error_msg);
                showSnackBar(btnReset, error_msg);

            }
        });
    }


    /**
     * Trims the email the same way isValidate does, so the checked value and the sent value match.
     */
    private BaseRequestModel<ForgotPasswordRequestData> getForgotPwdParam() {
        ForgotPasswordRequestData mRequestData = new ForgotPasswordRequestData();
        mRequestData.setUserEmail(edtEmail.getText().toString().trim());

        BaseRequestModel<ForgotPasswordRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(mRequestData);

        return baseRequestModel;
    }

    @OnClick(R.id.btnReset)
    public void onViewClicked() {
        // Validation runs before the network check, so an empty email is reported even when the
        // device is offline.
        if (isValidate() && isNetworkAvailable(btnReset)) {
            showProgressDialog();
            callForgotPasswordApi();
        }
    }
}
