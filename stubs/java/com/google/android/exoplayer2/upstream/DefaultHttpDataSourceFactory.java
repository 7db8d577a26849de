package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for ExoPlayer 2.8.4's DefaultHttpDataSourceFactory (not served): an HTTP GET with its user agent. */
public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public final String userAgent;

    /**
     * Ignores the transfer listener, which ExoPlayer's factory tells about transferred bytes.
     */
    public DefaultHttpDataSourceFactory(String userAgent, Object transferListener) {
        this.userAgent = userAgent;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        if (connection.getResponseCode() / 100 != 2) {
            connection.disconnect();
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
        }
        return connection.getInputStream();
    }
}
