/*
 * Holds a static instance plus context, preferences and editor fields. getInstance only returns
 * whatever was assigned, null by default, and never creates one.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {

    public static PrefsManager instance;
    public Context context;

    public synchronized static PrefsManager getInstance() {
        return instance;
    }

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

}
