package com.evmemex.traincol.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Form field checks.
 */
public class Validators {

    /**
     * True for a non-empty text in the form of an email address (name@host.domain).
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
