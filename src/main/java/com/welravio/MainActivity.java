package com.welravio;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.GooglePlayServicesRewardedVideo;
import com.mopub.mobileads.MoPubInterstitial;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.QLog;
import com.welravio.app.AppController;
import com.welravio.models.UpdateModel;

import app.main.SdkInitListener;
import app.api.ApiService;
import network.RetrofitClient;
import app.ads2.AdManager;
import app.ads2.AdShowTask;
import app.main.helper.ConfigFetcher;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Native methods below need "native-lib" loaded when the class initialises; if it cannot be
 * loaded, the class fails to initialise and the activity cannot start.
 */
public class MainActivity extends AppCompatActivity {

    public final Handler handler = new Handler();

    public AdManager adManager;
    public MoPubInterstitial interstitial;

    static {
        System.loadLibrary("native-lib");
    }

    /**
     * The dialog cannot be dismissed with Back or an outside tap, so the store button is the only
     * way out of it.
     */
    public final void showUpdateDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle("New Update Available");
        builder.setMessage("Please update the app from playstore.");
        builder.setCancelable(false);
        builder.setPositiveButton("UPDATE NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String url = "https://play.google.com/store/apps/details?id=com.welravio";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        analytics = FirebaseAnalytics.getInstance(this);
        // Runs asynchronously, so its result can arrive before or after the root checks below
        // finish.
        checkForUpdate();

        // Root detection: every check runs only while the previous ones found nothing
        boolean rooted = true;
        RootBeer rootBeer = new RootBeer(this);
        if (!rootBeer.detectRootManagementApps()) {
            if (!rootBeer.detectPotentiallyDangerousApps() && !rootBeer.checkForBinary("su")) {
                // Dangerous system properties
                HashMap<String, String> dangerousProps = new HashMap<>();
                dangerousProps.put("ro.debuggable", "1");
                dangerousProps.put("ro.secure", "0");
                String[] propLines;
                Process getprop = null;
                try {
                    getprop = Runtime.getRuntime().exec("getprop");
                    InputStream inputStream = getprop.getInputStream();
                    if (inputStream != null) {
                        // The "\A" delimiter makes next() return the whole output as one token;
                        // empty output throws NoSuchElementException, which counts as no lines.
                        propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                    } else {
                        propLines = null;
                    }
                } catch (IOException | NoSuchElementException e) {
                    e.printStackTrace();
                    propLines = null;
                } finally {
                    // Destroying the child process also closes the stream the scanner read.
                    if (getprop != null) {
                        getprop.destroy();
                    }
                }
                boolean propsFound = false;
                if (propLines != null) {
                    for (String line : propLines) {
                        for (String key : dangerousProps.keySet()) {
                            if (line.contains(key)) {
                                // getprop prints lines like "[ro.secure]: [0]", so the value is
                                // matched with its brackets to avoid hitting a bare digit
                                // elsewhere in the line.
                                String badValue = "[" + dangerousProps.get(key) + "]";
                                if (line.contains(badValue)) {
                                    QLog.v(key + " = " + badValue + " detected!");
                                    propsFound = true;
                                }
                            }
                        }
                    }
                }
                if (!propsFound) {
                    // System paths mounted read-write
                    boolean rwFound = rootBeer.checkForRWPaths();
                    if (!rwFound) {
                        String tags = Build.TAGS;
                        // A null TAGS value is treated as not test-keys, so the chain continues.
                        if (!(tags != null && tags.contains("test-keys"))) {
                            boolean suFound;
                            Process process = null;
                            try {
                                process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                InputStream inputStream = process.getInputStream();
                                // Any output line from "which su" counts as found; any error
                                // counts as not found.
                                suFound = new BufferedReader(new InputStreamReader(inputStream)).readLine() != null;
                            } catch (Throwable e) {
                                suFound = false;
                            } finally {
                                if (process != null) {
                                    // Destroyed in every case so no child process outlives the
                                    // check.
                                    process.destroy();
                                }
                            }
                            if (!suFound) {
                                boolean nativeRootFound = rootBeer.checkForRootNative();
                                if (!nativeRootFound && !rootBeer.checkForBinary("magisk")) {
                                    rooted = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        // A rooted device gets the same non-cancelable dialog as an available update.
        if (rooted) {
            showUpdateDialog();
        }

        resizeImage();

        // Any exception from the config fetch is swallowed, so start-up continues without it.
        try {

            new ConfigFetcher().fetch("XfFfGeEsU2/NGBx4H3dG+vQd6Z/o3toNtM/1W1UvXyfetdU8W5Nu1XigB5+SnzGfGkuxGHaM8VSuh6X6L+7hlw==", "BlVssQKxzAHFAUNZbqvwS+yKw/m");

            Log.d("ds", "onCreate: ");
        } catch (Exception e) {

        }


        // Logged on every creation under the same event name used for failed update responses.
        Bundle params = new Bundle();
        params.putString("error_code_1", "Hello");
        analytics.logEvent("Network_Errors", params);

        Bundle bundle = new Bundle();
        bundle.putString("npa", "0");

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID")
                .withMediationSettings(new GooglePlayServicesRewardedVideo.GooglePlayServicesMediationSettings(bundle))
                .build();
        // The listener holds this activity so it can act once the SDK finishes initialising.
        MoPub.initializeSdk(getApplicationContext(), sdkConfiguration, new SdkInitListener(this));

    }

    public native String resizeImage();

    public void maybeShowAd() {

        // A null manager means no ad is scheduled at all.
        if (adManager != null) {
            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference_file_name), MODE_PRIVATE);
            String timestamp = sharedPreferences.getString("ads_timestamp", "-1");
            String shown = sharedPreferences.getString("ads_shown", "-1");
            // "-1" is the default for a missing key; any stored value containing "-1" is also
            // treated as unset.
            if (!timestamp.contains("-1") && !shown.contains("-1")) {
                String now = "" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                long lastShown = Integer.parseInt(timestamp);
                // Times are in seconds, and both values must fit an int or parseInt throws.
                // Example: stored 1000, now 1080 gives 80 ≥ 72, so the ad shows; "0" shown count
                // skips the wait.
                if (Integer.parseInt(now) - lastShown >= 72L || shown.equals("0")) {
                    // The static instance must exist before the show task runs.
                    if (AdManager.instance == null) {
                        AdManager.instance = new AdManager();
                    }
                    MoPubInterstitial adInterstitial = AdManager.interstitial;
                    AdShowTask showTask = new AdShowTask(adManager, adInterstitial, this, this);
                    // Runs 400 ms later on AdManager's handler, using the static interstitial
                    // rather than this activity's field.
                    AdManager.showHandler.postDelayed(showTask, 400L);
                }
            }
        }

    }

    public native String colorImage(String string);

    public native String TLGImage(String string);

    /**
     * Quality 100 JPEG. DEFAULT Base64 inserts line breaks; reversing keeps them, so they are
     * stripped after reversal. Both native calls get the same string.
     */
    public void storeEncodedBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayForColor = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayForColor);
        byte[] b = byteArrayForColor.toByteArray();
        String encodedColor = android.util.Base64.encodeToString(b, android.util.Base64.DEFAULT);
        encodedColor = new StringBuilder(encodedColor).reverse().toString();
        if (encodedColor.contains("\n")) {
            encodedColor = encodedColor.replace("\n", "");
        }
        // The cast requires the application class to be AppController.
        AppController appController = (AppController) getApplication();
        appController.zipPassword = colorImage(encodedColor);
        appController.decryptionKey = TLGImage(encodedColor);
    }

    public final Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            checkForUpdate();
        }
    };


    /**
     * Only the first list element is read; an empty list shows no dialog.
     */
    public final void checkForUpdate() {

        Call<ArrayList<UpdateModel>> call = RetrofitClient.getClient().create(ApiService.class).fetchUpdates();
        call.enqueue(new Callback<ArrayList<UpdateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<UpdateModel>> call, Response<ArrayList<UpdateModel>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null && !response.body().isEmpty()) {
                        ArrayList<UpdateModel> list = response.body();
                        if (list.get(0).getUpdate().equals("1")) {
                            showUpdateDialog();
                        }
                    }
                } else {
                    // HTTP error codes are logged but not retried.
                    Bundle params = new Bundle();
                    params.putString("error_code_1", String.valueOf(response.code()));
                    analytics.logEvent("Network_Errors", params);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<UpdateModel>> call, Throwable t) {
                // Transport failures retry every 2 s for as long as they keep failing, until the
                // activity is destroyed.
                if (!isDestroyed()) {
                    handler.postDelayed(retryTask, 2000L);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(retryTask);
        // Null when no interstitial was ever assigned.
        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MoPub.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MoPub.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        MoPub.onStop(this);
    }


}
