package l0;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import n0.a_2;

/**
 * Stand-in for PRDownloader's DownloadRunnable (not served): downloads the request's URL into its
 * folder and file, reporting progress, completion or the error to its listeners on the main thread.
 */
public final class c_2 implements Runnable {
    public final a_2 request;
    private final Handler main = new Handler(Looper.getMainLooper());

    public c_2(a_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        File target = new File(request.b_3, request.c);
        File part = new File(request.b_3, request.c + ".temp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.a).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.a);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long current = done;
                    if (request.j != null) {
                        main.post(() -> request.j.onProgress(current, total));
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            main.post(() -> {
                b.c.a.remove(request.l);
                if (request.k != null) {
                    request.k.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            part.delete();
            main.post(() -> {
                b.c.a.remove(request.l);
                if (request.k != null) {
                    request.k.onError(e);
                }
            });
        }
    }
}
