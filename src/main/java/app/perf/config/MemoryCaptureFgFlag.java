/*
 * Supplies metadata, sessions and remote keys for a Long flag: the foreground memory capture
 * frequency in milliseconds, with a static instance slot.
 */
package app.perf.config;

public final class MemoryCaptureFgFlag extends RemoteConfigFlag<Long> {

  public static MemoryCaptureFgFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
  }

  @Override
  public final String getSessionsKey() { return "sessions_memory_capture_frequency_fg_ms"; }

  @Override
  public final String getRemoteKey() { return "fpr_session_gauge_memory_capture_frequency_fg_ms"; }
}
