package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for ExoPlayer 2.8.4's MediaSource (not served): opens the media for the player. */
public interface MediaSource {
    InputStream open() throws IOException;

    void removeEventListener(AnalyticsCollector eventListener);
}
