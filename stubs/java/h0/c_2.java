package h0;

/** Stand-in for PRDownloader's OnProgressListener (not served). */
public interface c_2 {
    void onProgress(long currentBytes, long totalBytes);
}
