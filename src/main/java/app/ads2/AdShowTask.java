/*
 * Decides whether to show an interstitial. It checks both the static AdManager.interstitial and
 * the instance captured at construction, and these may differ after a replacement. Either branch
 * queues an AdRetryLoadTask on delayHandler after 8 seconds, so each successful run schedules
 * another load of the static interstitial.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

import com.mopub.mobileads.MoPubInterstitial;
import com.welravio.MainActivity;
import com.welravio.R;

import java.util.concurrent.TimeUnit;

public class AdShowTask implements Runnable {
    public final MoPubInterstitial interstitial;
    public final AdManager adManager;
    public final Context context;
    public final MainActivity activity;

    public AdShowTask(AdManager adManager, MoPubInterstitial interstitial, Context context, MainActivity activity) {
        this.adManager = adManager;
        this.interstitial = interstitial;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception from the checks, the show or the preference writes is swallowed; if it
        // happens before postDelayed, no retry is scheduled.
        try {
            if (AdManager.interstitial != null) {
                // Readiness and show use this captured interstitial, while the replacement below
                // acts on the static one, so the two can drift apart.
                if (interstitial != null) {
                    // When the ad is not ready or the app is not in the foreground, the static
                    // interstitial is destroyed and replaced if an activity is available, and a
                    // load is retried after 8000 ms.
                    if (!interstitial.isReady() || !AdManager.isAppInForeground(context)) {
                        if (activity != null) {
                            AdManager.interstitial.destroy();
                            AdManager.interstitial = new MoPubInterstitial(activity, "YOUR_MOPUB_AD_UNIT_ID");
                            AdManager.interstitial.setInterstitialAdListener(new InterstitialListener(adManager));
                        }
                        AdManager.delayHandler.postDelayed(new AdRetryLoadTask(adManager), TimeUnit.SECONDS.toMillis(8));

                    } else {
                        interstitial.show();
                        // After a show, the timestamp and the "ads_shown" flag go to the same
                        // preference file, named by R.string.preference_file_name; commit writes
                        // them synchronously.
                        adManager.recordAdTimestamp(context);
                        SharedPreferences.Editor editor = context.getSharedPreferences(
                                context.getString(R.string.preference_file_name), Context.MODE_PRIVATE).edit();
                        editor.putString("ads_shown", "1");
                        editor.commit();
                        AdManager.delayHandler.postDelayed(new AdRetryLoadTask(adManager), TimeUnit.SECONDS.toMillis(8));

                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
