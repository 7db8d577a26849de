/*
 * Supplies metadata, sessions and remote keys for a Long flag: the maximum session length in
 * minutes, with a static instance slot.
 */
package app.perf.config;

public final class SessionMaxDurationFlag extends RemoteConfigFlag<Long> {

  public static SessionMaxDurationFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.SessionsMaxDurationMinutes";
  }

  @Override
  public final String getSessionsKey() { return "sessions_max_length_minutes"; }

  @Override
  public final String getRemoteKey() { return "fpr_session_max_duration_min"; }
}
