/*
 * Float flag for the trace sampling rate; it sets only the metadata and remote keys, leaving the
 * sessions key null.
 */
package app.perf.config;

public final class TraceSamplingRateFlag extends RemoteConfigFlag<Float> {

  public static TraceSamplingRateFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.TraceSamplingRate";
  }

  @Override
  public final String getRemoteKey() { return "fpr_vc_trace_sampling_rate"; }
}
