package l2;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import k2.p_2;
import x1.g_2;

/**
 * Stand-in for ExoPlayer 2.8.4's CacheDataSourceFactory (not served): reads a URI from the cache
 * folder, fetching it whole from upstream into the cache the first time.
 */
public final class e_2 implements g_2.DataSourceFactory {
    public final n_2 cache;
    public final p_2 upstream;

    public e_2(n_2 cache, p_2 upstream) {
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
