/*
 * Supplies metadata, sessions and remote keys for a Long flag: the background CPU capture
 * frequency in milliseconds, with a static instance slot.
 */
package app.perf.config;

public final class CpuCaptureBgFlag extends RemoteConfigFlag<Long> {

  public static CpuCaptureBgFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
  }

  @Override
  public final String getSessionsKey() { return "sessions_cpu_capture_frequency_bg_ms"; }

  @Override
  public final String getRemoteKey() { return "fpr_session_gauge_cpu_capture_frequency_bg_ms"; }
}
