package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.8.4's PlaybackInfo (not served): the playback state it moves to. */
public final class PlaybackInfo {
    public final int playbackState;

    public PlaybackInfo(int playbackState) {
        this.playbackState = playbackState;
    }
}
