package n0;

/**
 * Stand-in for PRDownloader's DownloadRequest (not served): URL (a), folder (b_3), file name (c),
 * sequence (d), progress (j) and download (k) listeners, id (l) and status (m).
 */
public final class a_2 {
    public final String a;
    public final String b_3;
    public final String c;
    public int d;
    public h0.c_2 j;
    public h0.b k;
    public int l;
    public int m;

    public a_2(d builder) {
        a = builder.url;
        b_3 = builder.dirPath;
        c = builder.fileName;
    }
}
