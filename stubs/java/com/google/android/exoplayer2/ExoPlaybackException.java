package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.8.4's ExoPlaybackException (not served): a source that can't be opened. */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
