/*
 * Long flag for a time limit in seconds; it sets only the metadata and remote keys, leaving the
 * sessions key null.
 */
package app.perf.config;

public final class TimeLimitSecFlag extends RemoteConfigFlag<Long> {
  public static TimeLimitSecFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.TimeLimitSec";
  }

  @Override
  public final String getRemoteKey() { return "fpr_rl_time_limit_sec"; }
}
