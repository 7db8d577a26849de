package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network (ad SDKs are not rebuilt): initialising does nothing. */
public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
