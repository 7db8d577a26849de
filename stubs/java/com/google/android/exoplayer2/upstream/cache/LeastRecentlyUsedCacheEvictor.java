package com.google.android.exoplayer2.upstream.cache;

/** Stand-in for ExoPlayer's least-recently-used cache evictor (ExoPlayer 2.8.4 is not served). */
public final class LeastRecentlyUsedCacheEvictor {
}
