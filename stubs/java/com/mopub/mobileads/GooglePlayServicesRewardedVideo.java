package com.mopub.mobileads;

import android.os.Bundle;

/** Stand-in for MoPub's AdMob adapter (ad SDKs are not rebuilt): its settings only hold the extras. */
public final class GooglePlayServicesRewardedVideo {
    public static final class GooglePlayServicesMediationSettings {
        public final Bundle extras;

        public GooglePlayServicesMediationSettings(Bundle extras) {
            this.extras = extras;
        }
    }
}
