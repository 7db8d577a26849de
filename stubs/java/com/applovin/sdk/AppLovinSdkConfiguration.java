package com.applovin.sdk;

/** Stand-in for AppLovin's SDK configuration (the ad SDK is not rebuilt): carries nothing. */
public final class AppLovinSdkConfiguration {
}
