/*
 * Offers one put method per value type, all sharing one flow around the volatile prefs field. When
 * prefs is empty, a put calls initPrefs with the context from getContext and then checks prefs
 * again. It writes through an editor only if prefs is now set. Because opening runs on the
 * executor, that second check succeeds only if the queued task has already finished.
 */
package app.perf.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.core.CoreApp;
import app.logging.PerfLogger;

import com.applovin.exoplayer2.b.d0_2;

import java.util.concurrent.ExecutorService;

/**
 * Writes configuration values into SharedPreferences. The preferences are opened
 * lazily on the executor; writes made before they are available are dropped.
 */
@VisibleForTesting(otherwise = 3)
public final class RemoteConfigPrefs {
  public static RemoteConfigPrefs instance;
  public static final PerfLogger logger = PerfLogger.getInstance();

  /**
   * Volatile because the executor thread sets it while the put methods read it on the calling
   * thread.
   */
  @Nullable public volatile SharedPreferences prefs;
  public final ExecutorService executor;

  @VisibleForTesting
  public RemoteConfigPrefs(ExecutorService executor) {
    this.executor = executor;
  }

  /**
   * Does nothing when prefs is already set or when the context is null.
   */
  public synchronized void initPrefs(@Nullable Context context) {
    if (prefs == null && context != null) {
      // The task sets prefs once it has run.
      executor.execute(new d0_2(6, this, context));
    }
  }

  public void putFloat2(String key, float value) {
    if (prefs == null) {
      initPrefs(RemoteConfigPrefs.getContext());
      if (prefs == null) {
        return;
      }
    }
    prefs.edit().putFloat(key, value).apply();
  }

  @Nullable
  public static Context getContext() {
    // CoreApp.getInstance throws IllegalStateException before the app object exists; that case
    // yields null, which initPrefs then ignores.
    try {
      CoreApp.getInstance();
    } catch (IllegalStateException e) {
      return null;
    }
    CoreApp app = CoreApp.getInstance();
    app.checkState();
    return app.applicationContext;
  }

  public void putLong2(String key, long value) {
    if (prefs == null) {
      initPrefs(RemoteConfigPrefs.getContext());
      if (prefs == null) {
        return;
      }
    }
    prefs.edit().putLong(key, value).apply();
  }

  public void putString2(String key, @Nullable String value) {
    if (prefs == null) {
      initPrefs(RemoteConfigPrefs.getContext());
      if (prefs == null) {
        return;
      }
    }
    // A null value removes the key instead of storing it; apply updates memory at once and writes
    // to disk in the background.
    if (value == null) prefs.edit().remove(key).apply();
    else prefs.edit().putString(key, value).apply();
  }

  public void putBoolean2(String key, boolean value) {
    if (prefs == null) {
      initPrefs(RemoteConfigPrefs.getContext());
      if (prefs == null) {
        return;
      }
    }
    prefs.edit().putBoolean(key, value).apply();
  }

}
