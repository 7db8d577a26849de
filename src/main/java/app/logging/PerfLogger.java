/*
 * Gates Android log output behind one loggingEnabled flag and exposes a lazily created
 * process-wide logger. Every log method does nothing while the flag is false, which is its value
 * after construction. Formatted variants use the English locale, so numbers and dates format the
 * same on every device. Each logger also takes the shared backend and creates it if no logger has
 * done so yet.
 */
package app.logging;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    public final PerfLogBackend backend;
    public boolean loggingEnabled;
    /**
     * Volatile so the double-checked locking in getInstance makes a fully constructed logger
     * visible to other threads.
     */
    public static volatile PerfLogger instance;

    public PerfLogger() {
        this.loggingEnabled = false;
        PerfLogBackend sharedBackend;
        // Lazily creates the shared backend on first use
        synchronized (PerfLogBackend.class) {
            if (PerfLogBackend.instance == null) {
                PerfLogBackend.instance = new PerfLogBackend();
            }
            sharedBackend = PerfLogBackend.instance;
        }
        this.backend = sharedBackend;
    }

    public final void logDebug(String message) {
        if (this.loggingEnabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    public final void logDebugFormat(String format, Object... args) {
        if (this.loggingEnabled) {
            // Formatting happens only after the flag check, so disabled logging skips the format
            // work and any formatting error.
            String message = String.format(Locale.ENGLISH, format, args);
            Log.d("FirebasePerformance", message);
        }
    }

    public final void logErrorFormat(String format, Object... args) {
        if (this.loggingEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            Log.e("FirebasePerformance", message);
        }
    }

    public final void logInfoFormat(String format, Object... args) {
        if (this.loggingEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            Log.i("FirebasePerformance", message);
        }
    }

    public final void logWarning(String message) {
        if (this.loggingEnabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    public final void logWarningFormat(String format, Object... args) {
        if (this.loggingEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            Log.w("FirebasePerformance", message);
        }
    }

    public static PerfLogger getInstance() {
        // The first check avoids locking once the logger exists; the second, under the class lock,
        // stops two threads that both passed the first from each creating a logger.
        if (null == instance) {
            synchronized (PerfLogger.class) {
                if (null == instance) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }
}
