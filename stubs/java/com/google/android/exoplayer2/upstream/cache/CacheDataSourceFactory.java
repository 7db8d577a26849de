package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * Stand-in for ExoPlayer 2.8.4's CacheDataSourceFactory (not served): reads a URI from the cache
 * folder, fetching it whole from upstream into the cache the first time.
 */
public final class CacheDataSourceFactory implements DataSource.Factory {
    public final Cache cache;
    public final DefaultHttpDataSourceFactory upstream;

    public CacheDataSourceFactory(Cache cache, DefaultHttpDataSourceFactory upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        File cached = new File(cache.directory, Integer.toHexString(uri.toString().hashCode()));
        if (!cached.isFile()) {
            File part = new File(cache.directory, cached.getName() + ".part");
            try (InputStream in = upstream.open(uri)) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            if (!part.renameTo(cached)) {
                throw new IOException("cannot cache " + uri);
            }
        }
        return new FileInputStream(cached);
    }
}
