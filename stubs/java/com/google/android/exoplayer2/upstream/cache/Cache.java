package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/** Stand-in for ExoPlayer 2.8.4's Cache (not served): a folder of cached media. */
public abstract class Cache {
    public final File directory;

    protected Cache(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }
}
