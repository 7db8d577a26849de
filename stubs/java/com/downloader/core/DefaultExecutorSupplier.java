package com.downloader.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for PRDownloader's DefaultExecutorSupplier (not served): the executor that downloads run on. */
public final class DefaultExecutorSupplier {
    public final ExecutorService networkExecutor = Executors.newFixedThreadPool(2);
}
