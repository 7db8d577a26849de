package i2;

import k2.l_2;

/** Stand-in for ExoPlayer 2.8.4's AdaptiveTrackSelection (not served). */
public final class a_2 {
    /** Its factory. */
    public static final class a_3 {
        public a_3(l_2 bandwidthMeter) {
        }
    }
}
