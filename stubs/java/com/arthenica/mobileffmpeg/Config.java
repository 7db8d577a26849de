package com.arthenica.mobileffmpeg;

import d.b.a.e_2;

/** Stand-in for mobile-ffmpeg's Config (not served): the statistics callback (b) and cancel. */
public final class Config {
    public static e_2 b;

    /** Cancels the running FFmpeg command, if any. */
    public static void nativeFFmpegCancel() {
        FFmpeg.cancel();
    }
}
