/*
 * Writes messages at error level under the fixed tag "wuhua".
 */
package com.valrezo.wuhua.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "wuhua";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
