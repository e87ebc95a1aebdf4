package com.evmemex.traincol.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evmemex.traincol.R;
import com.evmemex.traincol.listener.iDialogButtonClick;

/**
 * Message dialog with an optional title. Without a callback it only informs and has one OK button.
 * With a callback it asks: a positive and a negative button, and the callback hears which one was
 * pressed (true for positive). Closing it with back or a touch outside counts as negative.
 */
public class DialogHelper extends BaseDialog {

    String title;
    String message;
    String positiveText;
    String negativeText;
    iDialogButtonClick callBack;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setCallBack(iDialogButtonClick callBack) {
        this.callBack = callBack;
    }

    public DialogHelper() {

    }

    /**
     * A message without a title. callBack may be null.
     */
    public static DialogHelper newInstance(String message, iDialogButtonClick callBack) {
        DialogHelper fragment = new DialogHelper();
        fragment.setMessage(message);
        fragment.setCallBack(callBack);
        return fragment;
    }

    /**
     * A title above the message. A null or empty title shows none. callBack may be null.
     */
    public static DialogHelper newInstance(String title, String message, iDialogButtonClick callBack) {
        DialogHelper fragment = new DialogHelper();
        fragment.setTitle(title);
        fragment.setMessage(message);
        fragment.setCallBack(callBack);
        return fragment;
    }

    /**
     * A message with its own button texts, for example "Yes" and "No" on the logout question.
     * callBack may be null.
     */
    public static DialogHelper newInstance(String message, String positiveText, String negativeText, iDialogButtonClick callBack) {
        DialogHelper fragment = new DialogHelper();
        fragment.setMessage(message);
        fragment.setPositiveText(positiveText);
        fragment.setNegativeText(negativeText);
        fragment.setCallBack(callBack);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        String positive = TextUtils.isEmpty(positiveText) ? getString(R.string.helper_dialog_ok) : positiveText;
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callBack != null) {
                    callBack.onClicked(true);
                }
            }
        });
        // A negative button only when someone listens for the answer, or when its text was given.
        if (callBack != null || !TextUtils.isEmpty(negativeText)) {
            String negative = TextUtils.isEmpty(negativeText) ? getString(R.string.helper_dialog_cancel) : negativeText;
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callBack != null) {
                        callBack.onClicked(false);
                    }
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (callBack != null) {
            callBack.onClicked(false);
        }
    }
}
