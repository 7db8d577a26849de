package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's StatisticsCallback (not served). */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
