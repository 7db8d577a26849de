package k2;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import x1.g_2;

/** Stand-in for ExoPlayer 2.8.4's DefaultDataSourceFactory (not served): content, HTTP or file URIs. */
public final class n_2 implements g_2.DataSourceFactory {
    public final Context context;

    public n_2(Context context) {
        this.context = context;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            return context.getContentResolver().openInputStream(uri);
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new p_2(m2.v_2.l(context), null).open(uri);
        }
        return new FileInputStream(uri.getPath());
    }
}
