package app.main;

import android.content.Context;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubInterstitial;
import com.welravio.MainActivity;
import com.welravio.R;

import app.ads2.AdManager;
import app.ads2.InterstitialListener;

/**
 * MoPub's SDK-init listener for MainActivity. Once the SDK is up it sets up the ad manager and
 * the shared interstitial that maybeShowAd and AdShowTask read, starts the first load, and marks
 * that no ad has been shown yet, so the first navigation may show one.
 */
public final class SdkInitListener implements SdkInitializationListener {
    public final MainActivity activity;

    public SdkInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        AdManager adManager = new AdManager();
        activity.adManager = adManager;
        AdManager.instance = adManager;
        AdManager.interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_AD_UNIT_ID");
        AdManager.interstitial.setInterstitialAdListener(new InterstitialListener(adManager));
        adManager.recordAdTimestamp(activity);
        activity.getSharedPreferences(activity.getString(R.string.preference_file_name), Context.MODE_PRIVATE).edit()
                .putString("ads_shown", "0").commit();
        AdManager.interstitial.load();
    }
}
