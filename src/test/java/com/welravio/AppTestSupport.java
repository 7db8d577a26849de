package com.welravio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import com.google.firebase.analytics.FirebaseAnalytics;

import network.RetrofitClient;
import stubserver.ApiServer;

/** Runs the stand-in API server on a copy of stubs/data, and waits on the app's main looper. */
public final class AppTestSupport {
    private static ApiServer server;
    private static File dataDir;

    /**
     * Starts the server once, puts back the shipped catalog and points the app's API setting at it.
     * Also forgets the analytics events of earlier tests.
     */
    public static synchronized ApiServer server() throws IOException {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(null);
        analytics.eventNames.clear();
        analytics.eventParams.clear();
        if (server == null) {
            dataDir = Files.createTempDirectory("welravio-data").toFile();
            try (Stream<Path> files = Files.walk(new File("stubs/data").toPath())) {
                for (Path source : (Iterable<Path>) files::iterator) {
                    Path target = dataDir.toPath().resolve(new File("stubs/data").toPath().relativize(source));
                    if (Files.isDirectory(source)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            server = new ApiServer(dataDir, 0).start();
        }
        Files.copy(new File("stubs/data/catalog.json").toPath(), catalog().toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty(RetrofitClient.BASE_URL_SETTING, server.baseUrl());
        return server;
    }

    public static File catalog() {
        return new File(dataDir, "catalog.json");
    }

    /** Rewrites the served catalog; an edit returning null removes it, so the server answers 500. */
    public static void editCatalog(UnaryOperator<String> edit) throws IOException {
        String text = edit.apply(new String(Files.readAllBytes(new File("stubs/data/catalog.json").toPath()), StandardCharsets.UTF_8));
        if (text == null) {
            Files.deleteIfExists(catalog().toPath());
        } else {
            Files.write(catalog().toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Points the app at a port where nothing listens. */
    public static void serverDown() {
        System.setProperty(RetrofitClient.BASE_URL_SETTING, "http://localhost:9/");
    }

    /**
     * Points the app at a port that takes requests and never answers; closing it makes them fail, so
     * a test can leave a screen while its request is still under way.
     */
    public static ServerSocket silentServer() throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(RetrofitClient.BASE_URL_SETTING, "http://localhost:" + socket.getLocalPort() + "/");
        return socket;
    }

    /** Runs the main looper's due tasks until the condition holds, for up to ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 10);
    }

    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in " + seconds + " s");
    }
}
