package com.google.android.exoplayer2.upstream.cache;

import java.io.IOException;

/** Stand-in for ExoPlayer 2.8.4's CacheDataSink (not served). */
public final class CacheDataSink {
    /** Its write failure. */
    public static final class CacheDataSinkException extends IOException {
    }
}
