package com.mopub.mobileads;

/** Stand-in for MoPub's error codes (ad SDKs are not rebuilt). */
public enum MoPubErrorCode {
    NO_FILL
}
