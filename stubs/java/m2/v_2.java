package m2;

import android.content.Context;
import android.os.Build;

/** Stand-in for ExoPlayer 2.8.4's Util (not served): the user agent and the device line for logs. */
public final class v_2 {
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    public static String l(Context context) {
        return context.getPackageName() + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.8.4";
    }
}
