/*
 * Checks under Robolectric when MainActivity's maybeShowAd posts the interstitial show task,
 * driven by the ads_timestamp and ads_shown strings in the app's preference file. Each test starts
 * the API server and the app, then waits for SDK init to finish. Tests either write those two keys
 * themselves or rely on the values init left. The effect of the show task is seen only through
 * AdManager.interstitial being swapped for a new object.
 */
package com.welravio;

import static com.welravio.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.SharedPreferences;

import com.mopub.mobileads.MoPubInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.ads2.AdManager;

/** Interstitials after navigation, by the 72 s / ads_shown rule. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A fresh activity per test, so one test's preference edits or manager reset do not carry into
     * the next.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Must run before the app starts so that the app's API setting already points at the
        // running server.
        AppTestSupport.server();
        activity = StartTest.start();
        // The manager is set only when SdkInitListener finishes; checking the rule earlier would
        // see no manager and post nothing.
        waitFor(() -> activity.adManager != null);
    }

    SharedPreferences prefs() {
        return activity.getSharedPreferences(activity.getString(R.string.preference_file_name), Context.MODE_PRIVATE);
    }

    /**
     * Stores the timestamp as whole seconds in a decimal string: with now at 1000 s and secondsAgo
     * 72, ads_timestamp becomes "928".
     */
    void stored(long secondsAgo, String shown) {
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        prefs().edit().putString("ads_timestamp", "" + (now - secondsAgo)).putString("ads_shown", shown).commit();
    }

    /** Calls the rule and lets 400 ms pass; true when the show task ran (it replaced the interstitial). */
    boolean showTaskRuns() {
        MoPubInterstitial before = AdManager.interstitial;
        activity.maybeShowAd();
        // Moves the main looper's clock 400 ms so a task posted with a delay up to that long gets
        // to run.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return AdManager.interstitial != before;
    }

    @Test
    public void sdkInitSetsUpTheInterstitialAndMarksNoAdShown() {
        assertSame(activity.adManager, AdManager.instance);
        assertEquals("0", prefs().getString("ads_shown", null));
        // The first load started by init has left at least one entry under the log tag sdsf.
        assertEquals(true, ShadowLog.getLogsForTag("sdsf").size() >= 1);
    }

    @Test
    public void firstAdIsDueAtOnceAndNotReadyMeansANewInterstitialAndARetryLoad() {
        // With ads_shown at "0" from init, the very first call runs the show task without any
        // wait.
        assertEquals(true, showTaskRuns());
        MoPubInterstitial replaced = AdManager.interstitial;
        int failedLoads = ShadowLog.getLogsForTag("sdsf").size();
        // Eight more seconds yield exactly one new sdsf entry while the interstitial stays the
        // same object, which the test reads as one retry load.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertSame(replaced, AdManager.interstitial);
        assertEquals(failedLoads + 1, ShadowLog.getLogsForTag("sdsf").size());
    }

    @Test
    public void navigatingToThePreviewPostsTheShowTask() throws Exception {
        MoPubInterstitial before = AdManager.interstitial;
        // Navigation itself calls the rule; nothing here calls maybeShowAd directly.
        PreviewTest.openPreview(activity, 0);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNotSame(before, AdManager.interstitial);
    }

    @Test
    public void within72SecondsOfAShownAdNothingIsPosted() {
        // 71 and 72 seconds bracket the boundary: an ad shown 71 s ago blocks the task, one shown
        // 72 s ago does not.
        stored(71, "1");
        assertEquals(false, showTaskRuns());
    }

    @Test
    public void after72SecondsTheShowTaskIsPosted() {
        stored(72, "1");
        assertEquals(true, showTaskRuns());
    }

    @Test
    public void unsetKeysOrNoManagerPostNothing() {
        // A missing timestamp posts nothing, even though ads_shown is still "0" from init.
        prefs().edit().remove("ads_timestamp").commit();
        assertEquals(false, showTaskRuns());
        stored(100, "0");
        // With a due timestamp and "0" but no manager, nothing is posted either.
        activity.adManager = null;
        assertEquals(false, showTaskRuns());
    }
}
