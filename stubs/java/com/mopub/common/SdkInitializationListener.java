package com.mopub.common;

/** Stand-in for MoPub's SDK-init callback (ad SDKs are not rebuilt). */
public interface SdkInitializationListener {
    void onInitializationFinished();
}
