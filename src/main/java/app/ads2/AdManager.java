/*
 * Holds the ad state that the tasks in this package share: three static Handlers, a static
 * AdManager slot and one static MoPub interstitial, which other classes destroy, replace and
 * reload in place. isAppInForeground decides whether a ready ad may be shown. recordAdTimestamp
 * stores the time of a show in the app's preference file.
 */
package app.ads2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.util.Log;
import android.view.Display;

import com.mopub.mobileads.MoPubInterstitial;
import com.welravio.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdManager {

    /**
     * The Handlers are built when the class loads, with the no-argument constructor, so they
     * attach to the Looper of whichever thread first touches AdManager.
     */
    public static final Handler delayHandler = new Handler();
    public static final Handler loadHandler = new Handler();
    public static final Handler showHandler = new Handler();
    public static AdManager instance = null;
    public static MoPubInterstitial interstitial = null;


    // True when this app's process is in the foreground and no display is switched off.
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningList) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Log.i("Foreground App", processInfo.processName);
                // Only a foreground process whose name matches this exact string counts; any other
                // foreground process is passed over and the scan goes on.
                if (processInfo.processName.equals("com.welravio")) {
                    try {


                        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                        for (Display display : displayManager.getDisplays()) {
                            if (display.getState() == Display.STATE_OFF) {
                                return false;
                            }
                        }
                        return true;


                    } catch (Exception e) {


                        // If reading the display states fails, the app is still reported as being
                        // in the foreground.
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void recordAdTimestamp(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        SharedPreferences mPrefs = cw.getSharedPreferences(cw.getString(R.string.preference_file_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        // Stores whole seconds as a string and drops the milliseconds, so 5999 ms gives "5".
        prefsEditor.putString("ads_timestamp", "" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
        prefsEditor.commit();
    }

}
