package com.arthenica.mobileffmpeg.util;

/** Stand-in for mobile-ffmpeg's execute callback (not served): told the return code once a run ends. */
public interface ExecuteCallback {
    default void apply(int returnCode) {
    }
}
