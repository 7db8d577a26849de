package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.google.android.exoplayer2.util.Util;

/** Stand-in for ExoPlayer 2.8.4's DefaultDataSourceFactory (not served): content, HTTP or file URIs. */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    public final Context context;

    public DefaultDataSourceFactory(Context context) {
        this.context = context;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            return context.getContentResolver().openInputStream(uri);
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new DefaultHttpDataSourceFactory(Util.getUserAgent(context), null).open(uri);
        }
        // Treats every other scheme, asset included, as a file path, while ExoPlayer reads assets
        // through its own data source.
        return new FileInputStream(uri.getPath());
    }
}
