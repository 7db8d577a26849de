package com.mopub.common;

import com.mopub.mobileads.GooglePlayServicesRewardedVideo;

/** Stand-in for MoPub's SDK configuration (ad SDKs are not rebuilt): holds the ad unit id. */
public final class SdkConfiguration {
    public final String adUnitId;

    SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withMediationSettings(GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings settings) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
