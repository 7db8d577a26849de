package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's Config (not served): the statistics callback and cancel. */
public final class Config {
    static StatisticsCallback statisticsCallbackFunction;

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        statisticsCallbackFunction = statisticsCallback;
    }

    /** Cancels the running FFmpeg command, if any. */
    public static void nativeFFmpegCancel() {
        FFmpeg.cancel();
    }
}
