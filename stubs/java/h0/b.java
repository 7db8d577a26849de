package h0;

/** Stand-in for PRDownloader's OnDownloadListener (not served). */
public interface b {
    void onDownloadComplete();

    void onError(Exception error);
}
