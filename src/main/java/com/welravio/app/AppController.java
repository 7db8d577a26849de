package com.welravio.app;

import android.content.Context;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;

import app.ads2.PrefsManager;

/**
 * Application entry point. Sets up shared preferences, the ad SDKs and the media cache once per
 * process, before any activity starts.
 */
public class AppController extends MultiDexApplication {
    public String label = "";
    public String tag = "";
    /**
     * Set by MainActivity.storeEncodedBitmap from native-lib; read to open the template zip and to
     * decode the template's query.
     */
    public String zipPassword;
    public String decryptionKey;
    /**
     * Stays null until onCreate has run.
     */
    public static SimpleCache mediaCache;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        // SafeDK instrumentation hooks run before the application body
        Logger.d("SafeDK|SafeDK: App> Lcom/welravio/app/AppController;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        Context ct = getApplicationContext();

        // Per-package file name; for example, package "com.example.app" gives
        // "com.example.app_preference".
        String prefFile = getPackageName() + "_preference";

        // Shared preference holder, opened in multi-process mode
        PrefsManager.instance = new PrefsManager();
        PrefsManager.instance.preferences = ct.getSharedPreferences(prefFile, MODE_MULTI_PROCESS);
        // A single editor is created here and shared through PrefsManager.instance.
        PrefsManager.instance.editor = PrefsManager.instance.preferences.edit();

        AudienceNetworkAds.initialize(this);

        // Set before initializeSdk so the provider is already in place when initialization begins.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SdkInitListener());

        // Lives under the app cache directory, which the system may clear when storage runs low.
        File cacheDir = new File(getCacheDir(), "media_cache");
        mediaCache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor());
    }
}
