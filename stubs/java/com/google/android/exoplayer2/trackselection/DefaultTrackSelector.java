package com.google.android.exoplayer2.trackselection;

/** Stand-in for ExoPlayer 2.8.4's DefaultTrackSelector (not served): selects nothing. */
public final class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
