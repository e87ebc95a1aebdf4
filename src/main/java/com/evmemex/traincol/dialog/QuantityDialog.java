/*
 * Asks for a whole-number quantity in a dialog that cannot be cancelled, and hands the number to a
 * callback. newInstance stores the callback, onCreateView inflates and binds the layout, and
 * onStart sizes the window. The Done button validates the text, passes the parsed number to the
 * callback and then closes the dialog.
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

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.listener.iQuantityCallback;

public class QuantityDialog extends BaseDialog {

    @BindView(R.id.edtQty)
    EditText edtQty;
    @BindView(R.id.btnDone)
    AppCompatButton btnDone;

    iQuantityCallback callBack;

    public void setCallBack(iQuantityCallback callBack) {
        this.callBack = callBack;
    }

    public QuantityDialog() {

    }

    public static QuantityDialog newInstance(iQuantityCallback iQuantityCallback) {
        QuantityDialog fragment = new QuantityDialog();
        fragment.setCallBack(iQuantityCallback);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Neither a back press nor a tap outside closes the dialog, so Done with valid input is
        // the only way out.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The width is 90% of the screen width; on a 1080-pixel-wide display that is 972 pixels.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_quantity, container, false);
        // Title removal has to be requested before the dialog gets its content view, so it is done
        // here while the view is built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);
        return view;
    }


    private boolean isValidate() {
        // The text is trimmed first, so input made only of spaces counts as empty and shows the
        // snackbar.
        if (TextUtils.isEmpty(edtQty.getText().toString().trim())) {
            showSnackBar(edtQty, getString(R.string.please_enter_quantity));
            return false;
        } else
            return true;
    }

    @OnClick(R.id.btnDone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                if (isValidate()) {
                    // Text that is not a decimal integer makes Integer.valueOf throw, while " 12 "
                    // is trimmed and delivered as 12. The callback runs before the dialog is
                    // dismissed.
                    callBack.positiveClick(Integer.valueOf(edtQty.getText().toString().trim()));
                    dismiss();
                }
                break;
        }
    }
}
