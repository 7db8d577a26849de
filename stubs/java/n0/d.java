package n0;

/** Stand-in for PRDownloader's DownloadRequestBuilder (not served): URL, folder and file name. */
public final class d {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public d(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
