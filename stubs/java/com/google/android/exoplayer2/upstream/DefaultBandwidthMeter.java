package com.google.android.exoplayer2.upstream;

/** Stand-in for ExoPlayer 2.8.4's DefaultBandwidthMeter (not served): carries nothing. */
public final class DefaultBandwidthMeter {
}
