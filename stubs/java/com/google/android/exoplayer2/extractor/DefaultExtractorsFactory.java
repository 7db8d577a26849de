package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer 2.8.4's DefaultExtractorsFactory (not served): carries nothing. */
public final class DefaultExtractorsFactory {
}
