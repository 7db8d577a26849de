package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/** Stand-in for ExoPlayer 2.8.4's SimpleCache (not served): the media cache folder. */
public final class SimpleCache extends Cache {
    public SimpleCache(File directory, LeastRecentlyUsedCacheEvictor evictor) {
        super(directory);
    }
}
