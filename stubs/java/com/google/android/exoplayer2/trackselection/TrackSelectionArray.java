package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.8.4's TrackSelectionArray (not served): carries nothing. */
public final class TrackSelectionArray {
}
