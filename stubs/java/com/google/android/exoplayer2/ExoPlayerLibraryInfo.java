package com.google.android.exoplayer2;

import java.util.HashSet;

/** Stand-in for ExoPlayer 2.8.4's ExoPlayerLibraryInfo (not served): the registered modules. */
public final class ExoPlayerLibraryInfo {
    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredModulesString = "goog.exo.core";
}
