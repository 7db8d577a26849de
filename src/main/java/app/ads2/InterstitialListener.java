/*
 * Listener attached to each newly created static interstitial. Its callbacks only log under the
 * tag "sdsf" on load and on failure, and the rest do nothing. No reload or show starts from here,
 * and the AdManager argument is discarded.
 */
package app.ads2;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class InterstitialListener implements MoPubInterstitial.InterstitialAdListener {

    public InterstitialListener(AdManager adManager) {
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        Log.d("sdsf", "onInterstitialFailed: ");

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        Log.d("sdsf", "onInterstitialFailed: ");
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }



}
