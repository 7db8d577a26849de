package com.safedk.android.internal;

import android.app.Application;

/** Stand-in for SafeDK's instrumentation hook (the SDK is not served): does nothing. */
public final class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
