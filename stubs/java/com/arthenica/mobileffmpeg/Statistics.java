package com.arthenica.mobileffmpeg;

/** Stand-in for mobile-ffmpeg's Statistics (not served): the frame number and the time in ms. */
public final class Statistics {
    public final int videoFrameNumber;
    public final int time;

    public Statistics(int videoFrameNumber, int time) {
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }
}
