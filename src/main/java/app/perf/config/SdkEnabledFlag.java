/*
 * Boolean flag for whether the SDK is enabled; it sets the metadata and remote keys and inherits a
 * null sessions key.
 */
package app.perf.config;

public final class SdkEnabledFlag extends RemoteConfigFlag<Boolean> {

  public static SdkEnabledFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.SdkEnabled";
  }

  @Override
  public final String getRemoteKey() { return "fpr_enabled"; }
}
