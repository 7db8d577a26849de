package l2;

import java.io.File;

/** Stand-in for ExoPlayer 2.8.4's Cache (not served): a folder of cached media. */
public abstract class n_2 {
    public final File directory;

    protected n_2(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }
}
