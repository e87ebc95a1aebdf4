/*
 * Signs a user in with username or email and password, with links to password reset and
 * registration. A login tap is validated, checked for a network, and waits for the Firebase
 * instance token before the request is sent with that token as the device token. On acceptance,
 * the response is copied into a User, stored with the logged-in flag, and the home screen is
 * opened. The user type is reduced to "subscriber" or "administrator", which drives HomeActivity's
 * branching.
 */
package com.evmemex.traincol.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Login.LoginRequestData;
import com.evmemex.traincol.model.Login.LoginResponseData;
import com.evmemex.traincol.model.User;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;

public class LoginActivity extends AppNavigationActivity {

    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @BindView(R.id.txtForgotPassword)
    AppCompatTextView txtForgotPassword;
    @BindView(R.id.btnLogin)
    AppCompatButton btnLogin;
    @BindView(R.id.txtRegister)
    AppCompatTextView txtRegister;
    @BindView(R.id.chbPwdVisibility)
    CheckBox chbPwdVisibility;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        setContentView( R.layout.activity_login );
        ButterKnife.bind( this );
        super.onCreate( savedInstanceState );
        iniUI();
    }

    private void iniUI() {
    }

    /**
     * All four bound views send their clicks here, and the view id picks the action.
     */
    @OnClick({R.id.txtForgotPassword, R.id.btnLogin, R.id.txtRegister, R.id.chbPwdVisibility})
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.txtForgotPassword:
                openForgotPassworddActivity();
                break;
            case R.id.btnLogin:
                if (!isValidate())
                    return;
                if (isNetworkAvailable( btnLogin )) {
                    showProgressDialog();
                    // The request is sent only once the Firebase token has been fetched
                    // asynchronously. The progress dialog is already showing while the token is
                    // fetched.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnSuccessListener( instanceIdResult -> {
                                callLoginRequestData( instanceIdResult.getToken() );
                            } );
                }
                break;
            case R.id.txtRegister:
                openRegistrationActivity();
                break;
            case R.id.chbPwdVisibility:
                // Changing the input type moves the cursor, so it is put back after the last
                // character in both branches.
                if(chbPwdVisibility.isChecked()){
                    edtPassword.setInputType( InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT );
                    edtPassword.setSelection(edtPassword.getText().length());
                }
                else{
                    edtPassword.setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT );
                    edtPassword.setSelection(edtPassword.getText().length());
                }
                break;
        }
    }

    /**
     * Fields containing only whitespace count as empty. The request sends the email trimmed and the
     * password as typed.
     */
    private boolean isValidate() {
        // Example: an email of "  " trims to "", counts as empty, shows the username/email prompt
        // and returns false before the password is checked.
        if (TextUtils.isEmpty( edtEmail.getText().toString().trim() )) {
            showSnackBar( edtEmail, getString( R.string.please_enter_username_email ) );
            return false;
        } else if (TextUtils.isEmpty( edtPassword.getText().toString().trim() )) {
            showSnackBar( edtPassword, getString( R.string.please_enter_password ) );
            return false;
        }
        return true;
    }

    public void callLoginRequestData( String deviceToken ) {
        NetworkCall.getInstance( LoginActivity.this )
                .postLoginApi( getLogimParam( deviceToken ),
                        new IResponseCallback<BaseModel<BaseDataModel<LoginResponseData>>>() {
                            @Override
                            public void onSuccess( BaseModel<BaseDataModel<LoginResponseData>> response ) {
                                hideProgressDialog();

                                // Only HTTP 200 with status 1 signs the user in. Status other than
                                // 1 shows the server message in a dialog, and any other code shows
                                // it in a snackbar.
                                if (response.getCode() == 200) {
                                    if (response.getResultData().getStatus() == 1) {
                                        SharedPrefsUtil.setLogedin(true);
                                        User user = new User();

                                        // The role is compared ignoring case, and every role other
                                        // than "subscriber" is stored as "administrator".
                                        // HomeActivity relies on exactly these values.
                                        if(response.getResultData().getApiData().getUserRole().equalsIgnoreCase("subscriber"))
                                            user.setUserType("subscriber");
                                        else
                                            user.setUserType("administrator");
                                        user.setUserId(response.getResultData().getApiData().getUserId());
                                        user.setUserFullName(response.getResultData().getApiData().getUserFullName());
                                        user.setUserEmail(response.getResultData().getApiData().getUserEmail());
                                        user.setUsername(response.getResultData().getApiData().getUsername());
                                        user.setUserMobileNumber(response.getResultData().getApiData().getUserMobileNumber());
                                        user.setUserImage(response.getResultData().getApiData().getUserImage());
                                        user.setUserToken(response.getResultData().getApiData().getUserToken());
                                        user.setUserFCMToken(response.getResultData().getApiData().getUser_fcm());
                                        user.setFirstName(response.getResultData().getApiData().getFirstName());
                                        user.setLastName(response.getResultData().getApiData().getLastName());

                                        // The user is stored before the home screen opens, because
                                        // HomeActivity reads the stored user in its onCreate.
                                        SharedPrefsUtil.setUser(user);


                                        openHomeActivity(Screen.LOGIN_ACTIVITY);
                                    } else {
                                        openDialog( response.getResultData().getMessage() );
                                    }
                                } else {
                                    showSnackBar( btnLogin, response.getResultData().getMessage() );
                                }
                            }

                            @Override
                            public void onError( String errorMessage, int errorCode ) {
                                hideProgressDialog();
                                showSnackBar( btnLogin, errorMessage );
                            }
                        } );
    }

    /**
     * Besides building the request, this saves the device token to preferences, so the token is
     * stored even if login then fails.
     */
    private BaseRequestModel<LoginRequestData> getLogimParam( String token ) {
        LoginRequestData requestData = new LoginRequestData();
        requestData.setUsername( edtEmail.getText().toString().trim() );
        requestData.setPassword( edtPassword.getText().toString() );
        requestData.setDeviceType( "2" );
        requestData.setDeviceToken( token );
        SharedPrefsUtil.setFCMToken(token);

        BaseRequestModel<LoginRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData( requestData );
        return baseRequestModel;
    }

}
