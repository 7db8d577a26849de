/*
 * Supplies metadata, sessions and remote keys for a Long flag: the foreground CPU capture
 * frequency in milliseconds, with a static instance slot.
 */
package app.perf.config;

public final class CpuCaptureFgFlag extends RemoteConfigFlag<Long> {

  public static CpuCaptureFgFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
  }

  @Override
  public final String getSessionsKey() { return "sessions_cpu_capture_frequency_fg_ms"; }

  @Override
  public final String getRemoteKey() { return "fpr_session_gauge_cpu_capture_frequency_fg_ms"; }
}
