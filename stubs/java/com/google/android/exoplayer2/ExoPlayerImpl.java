package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2.8.4's ExoPlayerImpl (not served). It renders nothing: it reads the
 * prepared source on a loader thread, takes the length from an MP4's movie header, and reports
 * the player states to the listeners on the main thread: buffering while it loads, ready once
 * read, ended when the playing clock reaches the length, idle with an error when the source can't
 * be opened.
 */
public final class ExoPlayerImpl {
    public static final long TIME_UNSET = -9223372036854775807L;

    /** Stand-in for ExoPlayerImplInternal: the loader, stopped by message 6 or released. */
    public final class ExoPlayerImplInternal {
        public final HandlerWrapper handler = new HandlerWrapper();
        Thread loader;
        boolean released;

        public void release() {
            released = true;
            stopLoading();
        }

        void stopLoading() {
            if (loader != null) {
                loader.interrupt();
                loader = null;
            }
        }
    }

    /** Stand-in for HandlerWrapper: the internal playback handler. */
    public final class HandlerWrapper {
        public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 6) {
                internalPlayer.stopLoading();
            }
            return true;
        });
    }

    public final ExoPlayerImplInternal internalPlayer = new ExoPlayerImplInternal();
    public final Handler eventHandler = new Handler(Looper.getMainLooper());
    public int pendingOperationAcks;
    final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    int playbackState = 1;
    boolean playWhenReady;
    long durationMs = TIME_UNSET;
    private long positionMs;
    private long clockStart;
    private final Runnable end = () -> {
        positionMs = durationMs;
        setState(4);
    };

    void prepare(final MediaSource source) {
        internalPlayer.stopLoading();
        setState(2);
        Thread loader = new Thread(() -> {
            try (InputStream in = source.open()) {
                long length = mp4DurationMs(in.readAllBytes());
                postIfCurrent(() -> {
                    durationMs = length;
                    positionMs = 0;
                    setState(3);
                });
            } catch (IOException | RuntimeException error) {
                postIfCurrent(() -> {
                    setState(1);
                    for (Player.EventListener listener : listeners) {
                        listener.onPlayerError(new ExoPlaybackException(error));
                    }
                });
            }
        });
        internalPlayer.loader = loader;
        loader.start();
    }

    private void postIfCurrent(Runnable result) {
        Thread loader = Thread.currentThread();
        eventHandler.post(() -> {
            if (!internalPlayer.released && internalPlayer.loader == loader) {
                internalPlayer.loader = null;
                result.run();
            }
        });
    }

    void setPlayWhenReady(boolean play) {
        positionMs = position();
        clockStart = SystemClock.uptimeMillis();
        playWhenReady = play;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playbackState, playWhenReady);
        }
        scheduleEnd();
    }

    private long position() {
        boolean running = playbackState == 3 && playWhenReady;
        return running ? positionMs + SystemClock.uptimeMillis() - clockStart : positionMs;
    }

    private void setState(int state) {
        playbackState = state;
        clockStart = SystemClock.uptimeMillis();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(state, playWhenReady);
        }
        scheduleEnd();
    }

    private void scheduleEnd() {
        eventHandler.removeCallbacks(end);
        if (playbackState == 3 && playWhenReady && durationMs != TIME_UNSET) {
            eventHandler.postDelayed(end, Math.max(0, durationMs - positionMs));
        }
    }

    /** The current window; a single source has one. */
    public int getCurrentWindowIndex() {
        return 0;
    }

    /** Seeks; TIME_UNSET is the window's start. An ended player is ready again. */
    public void seekTo(int windowIndex, long position) {
        positionMs = position == TIME_UNSET ? 0 : position;
        if (playbackState == 4) {
            setState(3);
        } else {
            clockStart = SystemClock.uptimeMillis();
            scheduleEnd();
        }
    }

    /** The playback info that a stop or reset moves to. */
    public PlaybackInfo getResetPlaybackInfo(int state, boolean resetPosition, boolean resetState) {
        return new PlaybackInfo(state);
    }

    /** Applies a playback info and tells the listeners. */
    public void updatePlaybackInfo(PlaybackInfo playbackInfo, boolean positionDiscontinuity, int positionDiscontinuityReason,
                                   int timelineChangeReason, boolean seekProcessed, boolean playWhenReadyChanged) {
        if (playbackInfo.playbackState == 1) {
            internalPlayer.stopLoading();
        }
        setState(playbackInfo.playbackState);
    }

    /** The duration in the MP4 movie header (mvhd), or TIME_UNSET. */
    static long mp4DurationMs(byte[] data) {
        for (int i = 4; i + 32 < data.length; i++) {
            if (data[i] == 'm' && data[i + 1] == 'v' && data[i + 2] == 'h' && data[i + 3] == 'd') {
                boolean wide = data[i + 4] == 1;
                int at = i + 8 + (wide ? 16 : 8);
                long timescale = number(data, at, 4);
                long duration = number(data, at + 4, wide ? 8 : 4);
                return timescale == 0 ? TIME_UNSET : duration * 1000 / timescale;
            }
        }
        return TIME_UNSET;
    }

    private static long number(byte[] data, int at, int size) {
        long value = 0;
        for (int k = 0; k < size; k++) {
            value = (value << 8) | (data[at + k] & 0xff);
        }
        return value;
    }
}
