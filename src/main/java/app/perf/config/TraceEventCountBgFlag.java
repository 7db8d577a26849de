/*
 * Long flag counting trace events in the background; it sets only the metadata and remote keys,
 * leaving the sessions key null.
 */
package app.perf.config;

public final class TraceEventCountBgFlag extends RemoteConfigFlag<Long> {
  public static TraceEventCountBgFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.TraceEventCountBackground";
  }

  @Override
  public final String getRemoteKey() { return "fpr_rl_trace_event_count_bg"; }
}
