package com.google.android.exoplayer2;

import android.content.Context;

/** Stand-in for ExoPlayer 2.8.4's DefaultRenderersFactory (not served): renders nothing. */
public final class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context, int extensionRendererMode) {
    }
}
