package x1;

import e1.c0_2;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for ExoPlayer 2.8.4's MediaSource (not served): opens the media for the player. */
public interface i_2 {
    InputStream open() throws IOException;

    /** Removes the player's event listener from the source. */
    void f(c0_2.AnalyticsCollector listener);
}
