package e1;

import x1.q_2;

/** Stand-in for ExoPlayer 2.8.4's Player (not served): its event listener. */
public interface x_2 {
    interface b {
        void h(d0_2 timeline, int reason);

        void y(q_2 trackGroups, i2.g_2 trackSelections);

        void d(boolean isLoading);

        /** Player state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void v(int playbackState, boolean playWhenReady);

        void e(int reason);

        void n(boolean shuffleModeEnabled);

        void t(int repeatMode);

        void w(g_2 error);

        void C(v_2 parameters);

        void a();
    }
}
