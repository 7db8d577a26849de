/*
 * Supplies metadata, sessions and remote keys for a Float flag: the session sampling rate, which
 * its sessions key calls a percentage.
 */
package app.perf.config;

public final class SessionSamplingRateFlag extends RemoteConfigFlag<Float> {

  public static SessionSamplingRateFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.SessionSamplingRate";
  }

  @Override
  public final String getSessionsKey() { return "sessions_sampling_percentage"; }

  @Override
  public final String getRemoteKey() { return "fpr_vc_session_sampling_rate"; }
}
