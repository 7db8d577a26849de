package com.downloader.request;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;

/**
 * Stand-in for PRDownloader's DownloadRequest (not served): URL, folder, file name, sequence,
 * progress and download listeners, id and status.
 */
public final class DownloadRequest {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public int sequenceNumber;
    public OnProgressListener onProgressListener;
    public OnDownloadListener onDownloadListener;
    public int downloadId;
    public int status;

    public DownloadRequest(DownloadRequestBuilder builder) {
        url = builder.url;
        dirPath = builder.dirPath;
        fileName = builder.fileName;
    }
}
