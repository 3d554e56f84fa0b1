/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.obdevo.app.utils;

import android.util.Log;

/**
 * The app's log.
 */
public class L {
    private static final String TAG = "obdevo";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
