package com.downloader;

/** Stand-in for PRDownloader's OnProgressListener (not served). */
public interface OnProgressListener {
    void onProgress(long currentBytes, long totalBytes);
}
