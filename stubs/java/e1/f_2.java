package e1;

import android.content.Context;

/** Stand-in for ExoPlayer 2.8.4's DefaultRenderersFactory (not served): renders nothing. */
public final class f_2 {
    public f_2(Context context, int extensionRendererMode) {
    }
}
