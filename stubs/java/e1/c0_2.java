package e1;

import android.view.Surface;

import java.util.Collections;
import java.util.List;

import x1.i_2;

/** Stand-in for ExoPlayer 2.8.4's SimpleExoPlayer (not served): the player that j_2 runs; it renders nothing. */
public final class c0_2 {
    /** Stand-in for AnalyticsCollector: the player's own source listener. */
    public static final class AnalyticsCollector {
        public void K() {
        }

        public void L() {
        }
    }

    public final j_2 b_3 = new j_2();
    public final AnalyticsCollector j = new AnalyticsCollector();
    public Surface k;
    public boolean l;
    public i_2 o;
    public List<Object> p = Collections.emptyList();

    public c0_2(f_2 renderersFactory, i2.c_2 trackSelector, d loadControl) {
    }

    /** Sets play-when-ready. */
    public void k(boolean playWhenReady) {
        b_3.setPlayWhenReady(playWhenReady);
    }

    /** The playback state. */
    public int q() {
        return b_3.playbackState;
    }

    public long getDuration() {
        return b_3.durationMs;
    }

    /** Adds a listener. */
    public void j(x_2.b listener) {
        b_3.listeners.add(listener);
    }

    /** Prepares the source. */
    public void a(i_2 mediaSource) {
        o = mediaSource;
        b_3.prepare(mediaSource);
    }

    /** Removes the surface callbacks; there is no surface. */
    public void b() {
    }
}
