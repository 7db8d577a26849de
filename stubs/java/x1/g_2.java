package x1;

import android.net.Uri;

import e1.c0_2;
import j1.c_2;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for ExoPlayer 2.8.4's ExtractorMediaSource (not served): the URI read through a data source factory. */
public final class g_2 implements i_2 {
    /** Stand-in for DataSource.Factory: opens a URI. */
    public interface DataSourceFactory {
        InputStream open(Uri uri) throws IOException;
    }

    public final Uri uri;
    public final DataSourceFactory dataSourceFactory;

    public g_2(Uri uri, DataSourceFactory dataSourceFactory, c_2 extractorsFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public InputStream open() throws IOException {
        return dataSourceFactory.open(uri);
    }

    @Override
    public void f(c0_2.AnalyticsCollector listener) {
    }
}
