package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.8.4's Timeline (not served): carries nothing. */
public final class Timeline {
}
