/*
 * String flag of disabled Android versions; only the metadata and remote keys are set, so the
 * sessions key stays the inherited null.
 */
package app.perf.config;

public final class DisabledVersionsFlag extends RemoteConfigFlag<String> {
  public static DisabledVersionsFlag instance;

  @Override
  public final String getMetadataKey() {
    return "com.google.firebase.perf.SdkDisabledVersions";
  }

  @Override
  public final String getRemoteKey() { return "fpr_disabled_android_versions"; }
}
