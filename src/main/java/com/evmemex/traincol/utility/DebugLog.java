package com.evmemex.traincol.utility;

import android.util.Log;

/**
 * Debug and error log, tagged with the simple name of the calling class.
 */
public class DebugLog {

    public static void d(String message) {
        Log.d(callerTag(), String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(callerTag(), String.valueOf(message));
    }

    /**
     * Index 0 is this method and 1 is d or e, so 2 is their caller. A nested or anonymous class
     * is tagged with its outer class's name.
     */
    private static String callerTag() {
        String className = new Throwable().getStackTrace()[2].getClassName();
        String simpleName = className.substring(className.lastIndexOf('.') + 1);
        int nested = simpleName.indexOf('$');
        return nested > 0 ? simpleName.substring(0, nested) : simpleName;
    }
}
