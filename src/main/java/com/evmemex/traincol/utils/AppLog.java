package com.evmemex.traincol.utils;

import android.util.Log;

/**
 * Error log for the storage helpers.
 */
public class AppLog {

    private static final String TAG = "traincol";

    /**
     * Logs the message with the throwable's text; withTrace adds the full stack trace.
     */
    public static void loge(boolean withTrace, String message, Throwable throwable) {
        if (withTrace) {
            Log.e(TAG, message, throwable);
        } else {
            Log.e(TAG, message + throwable);
        }
    }
}
