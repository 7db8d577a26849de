/*
 * Supplies metadata, sessions and remote keys for a Long flag: the background memory capture
 * frequency in milliseconds, with a static instance slot.
 */
package app.perf.config;

public final class MemoryCaptureBgFlag extends RemoteConfigFlag<Long> {

  public static MemoryCaptureBgFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
  }

  @Override
  public final String getSessionsKey() { return "sessions_memory_capture_frequency_bg_ms"; }

  @Override
  public final String getRemoteKey() { return "fpr_session_gauge_memory_capture_frequency_bg_ms"; }
}
