/*
 * Writes debug and warning logs under the tag WELTANIA. Debug messages go through String.format,
 * so the arguments must fit the format.
 */
package com.weltania.android.utils;

import android.util.Log;

public class BRLogger {

    static final String TAG = "WELTANIA";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void w(Throwable error) {
        Log.w(TAG, error);
    }

    public static void w(Throwable error, String msg) {
        Log.w(TAG, msg, error);
    }
}
