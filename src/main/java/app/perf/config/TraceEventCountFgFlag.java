/*
 * Long flag counting trace events in the foreground; it sets only the metadata and remote keys,
 * leaving the sessions key null.
 */
package app.perf.config;

public final class TraceEventCountFgFlag extends RemoteConfigFlag<Long> {
  public static TraceEventCountFgFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.TraceEventCountForeground";
  }

  @Override
  public final String getRemoteKey() { return "fpr_rl_trace_event_count_fg"; }
}
