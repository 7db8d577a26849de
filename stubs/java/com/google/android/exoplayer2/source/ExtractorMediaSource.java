package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for ExoPlayer 2.8.4's ExtractorMediaSource (not served): the URI read through a data source factory. */
public final class ExtractorMediaSource implements MediaSource {
    public final Uri uri;
    public final DataSource.Factory dataSourceFactory;

    /**
     * Ignores the extractors factory, which ExoPlayer uses to parse the container.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public InputStream open() throws IOException {
        return dataSourceFactory.open(uri);
    }

    @Override
    public void removeEventListener(AnalyticsCollector eventListener) {
    }
}
