package cache;

import java.io.File;

/** Stand-in for ExoPlayer's SimpleCache (ExoPlayer 2.8.4 is not served): the media cache folder. */
public final class SimpleCache {
    public final File directory;
    public final LeastRecentlyUsedEvictor evictor;

    public SimpleCache(File directory, LeastRecentlyUsedEvictor evictor) {
        this.directory = directory;
        this.evictor = evictor;
        directory.mkdirs();
    }
}
