/*
 * Once newInstance has stored the callback and mode, onCreateView inflates the layout, binds the
 * views with ButterKnife and lets initUI choose which field group is visible. onStart sizes the
 * window and stops a touch outside from closing it. A Submit tap goes through isValidate, which
 * reads the same mode to decide which fields are required. Only when the check passes does it hand
 * the trimmed texts to the callback and dismiss. The mode is read again on every call through
 * isApproveDeny, so the visible fields and the required fields always agree.
 */
package com.evmemex.traincol.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.listener.iAddressCallback;

/**
 * Asks for the booking address in two modes chosen by mode. Booking (any mode but "approve_deny"):
 * address, zip code and an optional coupon code, handed back as (address, zipcode, couponCode).
 * "approve_deny": one message, handed back as (message, "", ""). Submit checks the required fields
 * first; Cancel only closes.
 */
public class AddressDialog extends BaseDialog {

    /**
     * Compared ignoring case, so "APPROVE_DENY" picks the same mode, and any other value, null
     * included, gives the booking mode.
     */
    private static final String MODE_APPROVE_DENY = "approve_deny";

    @BindView(R.id.txtDialogTitle)
    AppCompatTextView txtDialogTitle;
    @BindView(R.id.llBookingAddress)
    LinearLayout llBookingAddress;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.edtZipCode)
    EditText edtZipCode;
    @BindView(R.id.edtCouponCode)
    EditText edtCouponCode;
    @BindView(R.id.edtMessage)
    EditText edtMessage;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    iAddressCallback callBack;
    /**
     * Read on each call to isApproveDeny, so it decides both the layout in initUI and the checks
     * in isValidate.
     */
    String mode;

    public void setCallBack(iAddressCallback callBack) {
        this.callBack = callBack;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public AddressDialog() {

    }

    /**
     * The callback must be set, because Submit calls it without a null check. A null mode is the
     * booking mode.
     */
    public static AddressDialog newInstance(iAddressCallback iAddressCallback, String mode) {
        AddressDialog fragment = new AddressDialog();
        // The setters only store fields; nothing reads them until onCreateView and the Submit tap.
        fragment.setCallBack(iAddressCallback);
        fragment.setMode(mode);
        return fragment;
    }

    private boolean isApproveDeny() {
        // Calling equalsIgnoreCase on the constant keeps a null mode from throwing; null simply
        // gives false.
        return MODE_APPROVE_DENY.equalsIgnoreCase(mode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only a touch outside is blocked; the back key still closes the dialog, and then no
        // callback is heard.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // 90% of the screen width, as the quantity dialog.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        // For example, a screen 1080 pixels wide gives (int) (1080 * 0.9) = 972, the cast dropping
        // any fraction, while the height follows the content.
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_address, container, false);
        // The feature must be requested before the dialog's content is set, which DialogFragment
        // does only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);
        // initUI uses the bound fields, so it must run after bind, while they are still null
        // before it.
        initUI();
        return view;
    }

    private void initUI() {
        // Only visibility changes here; the hidden group's views stay in place, and Submit never
        // reads them in this mode.
        if (isApproveDeny()) {
            txtDialogTitle.setText(getString(R.string.address_dialog_message_title));
            llBookingAddress.setVisibility(View.GONE);
            edtMessage.setVisibility(View.VISIBLE);
        } else {
            txtDialogTitle.setText(getString(R.string.address_dialog_address_title));
            llBookingAddress.setVisibility(View.VISIBLE);
            edtMessage.setVisibility(View.GONE);
        }
    }

    private boolean isValidate() {
        // Input made only of whitespace counts as empty.
        if (isApproveDeny()) {
            if (TextUtils.isEmpty(edtMessage.getText().toString().trim())) {
                showSnackBar(edtMessage, getString(R.string.address_dialog_enter_message));
                return false;
            }
            return true;
        }
        // Address is checked before zip code, so with both empty only the address snackbar shows,
        // and the coupon code is never checked, so an empty one reaches the callback as "".
        if (TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
            showSnackBar(edtAddress, getString(R.string.address_dialog_enter_address));
            return false;
        } else if (TextUtils.isEmpty(edtZipCode.getText().toString().trim())) {
            showSnackBar(edtZipCode, getString(R.string.address_dialog_enter_zip_code));
            return false;
        } else
            return true;
    }

    @OnClick({R.id.btnCancel, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                // When a check fails the dialog stays open with its snackbar, so the user can
                // correct the field and tap Submit again.
                if (isValidate()) {
                    // The callback runs before dismiss, with trimmed texts.
                    if (isApproveDeny()) {
                        callBack.positiveClick(edtMessage.getText().toString().trim(), "", "");
                    } else {
                        callBack.positiveClick(edtAddress.getText().toString().trim(),
                                edtZipCode.getText().toString().trim(),
                                edtCouponCode.getText().toString().trim());
                    }
                    // Because dismiss comes after the callback, a callback that throws leaves the
                    // dialog open.
                    dismiss();
                }
                break;
        }
    }
}
