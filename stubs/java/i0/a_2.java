package i0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for PRDownloader's Core (not served): the executor that downloads run on. */
public final class a_2 {
    /** Its executor supplier. */
    public static final class Supplier {
        public final ExecutorService a = Executors.newFixedThreadPool(2);
    }

    private static a_2 instance;
    public final Supplier a = new Supplier();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
