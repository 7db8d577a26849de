package com.google.android.exoplayer2;

import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Collections;
import java.util.List;

/** Stand-in for ExoPlayer 2.8.4's SimpleExoPlayer (not served): the player that ExoPlayerImpl runs; it renders nothing. */
public final class SimpleExoPlayer {
    public final ExoPlayerImpl player = new ExoPlayerImpl();
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
    public Surface surface;
    public boolean ownsSurface;
    public MediaSource mediaSource;
    public List<Object> currentCues = Collections.emptyList();

    /**
     * Ignores the renderers factory, track selector and load control, which ExoPlayer's
     * SimpleExoPlayer builds its renderers and loading from.
     */
    public SimpleExoPlayer(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public int getPlaybackState() {
        return player.playbackState;
    }

    public long getDuration() {
        return player.durationMs;
    }

    public void addListener(Player.EventListener listener) {
        player.listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        player.prepare(mediaSource);
    }

    /** Removes the surface callbacks; there is no surface. */
    public void removeSurfaceCallbacks() {
    }
}
