package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.8.4's HttpDataSource (not served): its request properties, which the app only constructs. */
public interface HttpDataSource {
    final class RequestProperties {
    }
}
