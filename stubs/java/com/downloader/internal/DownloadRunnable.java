package com.downloader.internal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.downloader.request.DownloadRequest;

/**
 * Stand-in for PRDownloader's DownloadRunnable (not served): downloads the request's URL into its
 * folder and file, reporting progress, completion or the error to its listeners on the main thread.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        File target = new File(request.dirPath, request.fileName);
        File part = new File(request.dirPath, request.fileName + ".temp");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.url);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            // Writes the whole body from the first byte each run and keeps no partial progress,
            // unlike PRDownloader, which can pause and resume a download.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final long current = done;
                    if (request.onProgressListener != null) {
                        main.post(() -> request.onProgressListener.onProgress(current, total));
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
            main.post(() -> {
                DownloadRequestQueue.instance.currentRequestMap.remove(request.downloadId);
                if (request.onDownloadListener != null) {
                    request.onDownloadListener.onDownloadComplete();
                }
            });
        } catch (IOException e) {
            part.delete();
            main.post(() -> {
                DownloadRequestQueue.instance.currentRequestMap.remove(request.downloadId);
                if (request.onDownloadListener != null) {
                    request.onDownloadListener.onError(e);
                }
            });
        }
    }
}
