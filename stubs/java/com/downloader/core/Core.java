package com.downloader.core;

/** Stand-in for PRDownloader's Core (not served): holds the executor supplier. */
public final class Core {
    private static Core instance;
    public final DefaultExecutorSupplier executorSupplier = new DefaultExecutorSupplier();

    public static synchronized Core getInstance() {
        if (instance == null) {
            instance = new Core();
        }
        return instance;
    }
}
