package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for ExoPlayer 2.8.4's DataSource (not served). */
public interface DataSource {
    /** Opens a URI. */
    interface Factory {
        InputStream open(Uri uri) throws IOException;
    }
}
