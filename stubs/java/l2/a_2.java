package l2;

import java.io.IOException;

/** Stand-in for ExoPlayer 2.8.4's CacheDataSink (not served). */
public final class a_2 {
    /** Its write failure. */
    public static final class a_3 extends IOException {
    }
}
