/*
 * Receives AppLovin's SDK initialization callback and does nothing with the configuration it is
 * handed.
 */
package com.welravio.app;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
    }
}
