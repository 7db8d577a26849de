package com.google.android.exoplayer2.analytics;

/** Stand-in for ExoPlayer 2.8.4's AnalyticsCollector (not served): the player's own source listener. */
public final class AnalyticsCollector {
    public void notifySeekStarted() {
    }

    public void resetForNewMediaSource() {
    }
}
