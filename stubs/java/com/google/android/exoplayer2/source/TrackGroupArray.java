package com.google.android.exoplayer2.source;

/** Stand-in for ExoPlayer 2.8.4's TrackGroupArray (not served): carries nothing. */
public final class TrackGroupArray {
}
