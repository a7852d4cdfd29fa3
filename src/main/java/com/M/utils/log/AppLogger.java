/*
 * Logs debug and error messages under one fixed tag; a null message is logged as "null".
 */
package com.M.utils.log;

import android.util.Log;

public class AppLogger {
    private static final String TAG = "MProduct";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
