package cache;

import java.io.File;

/** Stand-in for ExoPlayer 2.8.4's SimpleCache (not served): the media cache folder. */
public final class SimpleCache extends l2.n_2 {
    public SimpleCache(File directory, LeastRecentlyUsedEvictor evictor) {
        super(directory);
    }
}
