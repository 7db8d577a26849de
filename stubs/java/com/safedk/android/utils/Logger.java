package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for SafeDK's logger (the SDK is not served): writes to the Android log. */
public final class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
