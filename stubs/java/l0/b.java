package l0;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import n0.a_2;

/** Stand-in for PRDownloader's DownloadRequestQueue (not served): the requests under way by id. */
public final class b {
    public static b c;
    public final Map<Integer, a_2> a = new ConcurrentHashMap<>();
    public final AtomicInteger b = new AtomicInteger();
}
