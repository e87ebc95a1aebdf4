/*
 * Collects a new account's first and last name, mobile number, email, password and role, checks
 * them field by field, and posts them to the sign-up service. A click on the register button runs
 * isValidate, then a network check, then shows a progress dialog and calls callSignupRequestData,
 * which builds its body through getSignUpParam from the field text at that moment. The role field
 * is filled by picking from a bottom sheet, and two checkboxes switch the password fields between
 * masked and visible text.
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
import com.evmemex.traincol.genericbottomsheet.GenericBottomModel;
import com.evmemex.traincol.genericbottomsheet.GenericBottomSheetDialog;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.SignUp.SignUpRequestData;
import com.evmemex.traincol.model.SignUp.SignupResponseData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utils.Validators;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen to register user in app.User should be able register its account.
 */
public class RegistrationActivity extends AppNavigationActivity {

    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtMobileNumber)
    EditText edtMobileNumber;
    @BindView(R.id.edtEmailAddress)
    EditText edtEmailAddress;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtConfirmPassword)
    EditText edtConfirmPassword;
    @BindView(R.id.btnRegistration)
    AppCompatButton btnRegistration;
    @BindView(R.id.txtLogin)
    AppCompatTextView txtLogin;
    /**
     * Shows the select_user_type placeholder until a role is picked; its text is both what
     * isValidate checks and what getSignUpParam sends as the user role.
     */
    @BindView(R.id.txtUserType)
    EditText txtUserType;
    @BindView(R.id.chbPwdVisibility)
    CheckBox chbPwdVisibility;
    @BindView(R.id.chbConfirmPwdVisibility)
    CheckBox chbConfirmPwdVisibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate runs, so the fields are
        // already bound when the base class's onCreate executes; ButterKnife.bind looks views up
        // in the window, so it must follow setContentView or the required lookups throw.
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        iniUI();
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

        // Checks run in a fixed order and stop at the first failure, so only one snackbar appears,
        // anchored to the offending field; emptiness is tested on trimmed text, so a field holding
        // only spaces counts as empty.
        if (TextUtils.isEmpty(edtFirstName.getText().toString().trim())) {

            showSnackBar(edtFirstName, getString(R.string.please_enter_first_name));
            return false;
        } else if (TextUtils.isEmpty(edtLastName.getText().toString().trim())) {

            showSnackBar(edtLastName, getString(R.string.please_enter_last_name));
            return false;
        } else if (TextUtils.isEmpty(edtMobileNumber.getText().toString().trim())) {

            showSnackBar(edtMobileNumber, getString(R.string.please_enter_mobile_number));
            return false;
        } else if (TextUtils.isEmpty(edtEmailAddress.getText().toString().trim())) {

            showSnackBar(edtEmailAddress, getString(R.string.please_enter_email));
            return false;
        } else if (!Validators.isValidEmail(edtEmailAddress.getText().toString().trim())) {

            // Reached only when the email is non-empty, so Validators.isValidEmail is never given
            // an empty string here.
            showSnackBar(edtEmailAddress, getString(R.string.please_enter_valid_email));
            return false;
        } else if (TextUtils.isEmpty(edtPassword.getText().toString().trim())) {

            showSnackBar(edtPassword, getString(R.string.please_enter_password));
            return false;
        } else if (TextUtils.isEmpty(edtConfirmPassword.getText().toString().trim())) {

            showSnackBar(edtConfirmPassword, getString(R.string.please_enter_confirm_password));
            return false;
        } else if (!edtPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {

            // The match test compares untrimmed text, so "abc " and "abc" both pass the emptiness
            // checks above yet fail here as a mismatch.
            showSnackBar(edtPassword, getString(R.string.your_password_and_confirm_password_does_not_match));
            return false;
        } else if (txtUserType.getText().toString().equalsIgnoreCase(getResources().getString(R.string.select_user_type))) {
            // Only the exact placeholder text, compared ignoring case, is rejected; any other text
            // in the role field passes.
            showSnackBar(txtUserType, getString(R.string.please_select_user_type));
            return false;
        }

        return true;
    }

    /**
     * Show bottom sheet dialog so user can select user type
     *
     * @param selectType String selectType
     */
    private void openBottomSheetDialog(String selectType) {
        // Builds one GenericBottomModel per role string with its list index as the id, so
        // "administrator" gets id "0" and "subscriber" gets id "1".
        List<GenericBottomModel> list = new ArrayList<>();
        List<String> stringList = new ArrayList<>();
        stringList.add("administrator");
        stringList.add("subscriber");

        for (int i = 0; i < stringList.size(); i++) {
            GenericBottomModel model = new GenericBottomModel();
            model.setId(String.valueOf(i));
            model.setItemText(stringList.get(i));
            list.add(model);
        }

        // The selectType string and the built list go to openBottomSheet; the click callback
        // copies the chosen item's text into txtUserType, replacing the placeholder with the role
        // later sent on sign-up.
        openBottomSheet(selectType, list, new GenericBottomSheetDialog.RecyclerItemClick() {
            @Override
            public void onItemClick(GenericBottomModel genericBottomModel) {
                txtUserType.setText(genericBottomModel.getItemText());
            }
        });
    }

    /**
     * Call api to register user.
     */
    public void callSignupRequestData() {
        // Expects the progress dialog to be showing already, as onViewClicked arranges; both
        // callbacks hide it first, so it comes down after a reply or an error.
        NetworkCall.getInstance(RegistrationActivity.this).postSignupApi(getSignUpParam(), new IResponseCallback<BaseModel<BaseDataModel<SignupResponseData>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<SignupResponseData>> model) {
                hideProgressDialog();

                // Sign-up counts as done only when the response code is 200 and the result status
                // is 1, which opens the login screen; any other combination shows the result
                // data's message on the register button.
                if (model.getCode() == 200) {
                    if (model.getResultData().getStatus() == 1) {
                        openLoginActivity();
                    } else {
                        showSnackBar(btnRegistration, model.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(btnRegistration, model.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                hideProgressDialog();
                // Failures show the message passed to onError; the error code is not used.
                showSnackBar(btnRegistration, errorMessage);
            }
        });
    }

    /**
     * Provide parameter required by api to register user.
     *
     * @return BaseRequestModel<SignUpRequestData>
     * Return parameter required by api to register user.
     */
    private BaseRequestModel<SignUpRequestData> getSignUpParam() {
        // Reads the fields at call time and relies on isValidate having passed; names and email
        // are trimmed, while mobile number, password and role are sent as typed.
        SignUpRequestData signUpRequestData = new SignUpRequestData();
        signUpRequestData.setFirstName(edtFirstName.getText().toString().trim());
        signUpRequestData.setLastName(edtLastName.getText().toString().trim());
        signUpRequestData.setUserEmail(edtEmailAddress.getText().toString().trim());
        signUpRequestData.setUserMobileNumber(edtMobileNumber.getText().toString());
        // Only the password field is sent; the confirm field serves solely the match check in
        // isValidate.
        signUpRequestData.setPassword(edtPassword.getText().toString());
        signUpRequestData.setUserRole(txtUserType.getText().toString());

        BaseRequestModel baseRequestData = new BaseRequestModel();
        baseRequestData.setData(signUpRequestData);
        return baseRequestData;
    }

    /**
     * All five clickable views share this handler and are told apart by their view id.
     */
    @OnClick({R.id.btnRegistration, R.id.txtLogin, R.id.txtUserType, R.id.chbPwdVisibility, R.id.chbConfirmPwdVisibility})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRegistration:
                // Validation runs before the network check, so a form error is reported even when
                // offline, and the progress dialog appears only when the request is actually sent.
                if (isValidate()) {
                    if (isNetworkAvailable(btnRegistration)) {
                        showProgressDialog();
                        callSignupRequestData();
                    }
                }
                break;
            case R.id.txtLogin:
                openLoginActivity();
                break;
            case R.id.txtUserType:
                openBottomSheetDialog(getResources().getString(R.string.select_user_type));
                break;
            case R.id.chbPwdVisibility:
                // The checkbox state after the click picks the input type: checked shows plain
                // text, unchecked masks it again.
                if (chbPwdVisibility.isChecked()) {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type can move the caret, so it is put back at the end of
                    // the text, e.g. index 6 for a six-character password.
                    edtPassword.setSelection(edtPassword.getText().length());
                } else {
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtPassword.setSelection(edtPassword.getText().length());
                }
                break;
            case R.id.chbConfirmPwdVisibility:
                // Same toggle for the confirm field with its own checkbox, so each field is shown
                // or hidden independently.
                if (chbConfirmPwdVisibility.isChecked()) {
                    edtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    edtConfirmPassword.setSelection(edtConfirmPassword.getText().length());
                } else {
                    edtConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    edtConfirmPassword.setSelection(edtConfirmPassword.getText().length());
                }
                break;
        }
    }
}
