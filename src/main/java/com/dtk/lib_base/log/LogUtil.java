/*
 * Writes under the tag "shoppingguide". debug, log and print all write at debug level; error
 * writes at error level.
 */
package com.dtk.lib_base.log;

import android.util.Log;

/**
 * Debug log of the app, under one tag.
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null", so the message passed on is
        // never null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void print(String msg) {
        debug(msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
