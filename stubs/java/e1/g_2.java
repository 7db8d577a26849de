package e1;

/** Stand-in for ExoPlayer 2.8.4's ExoPlaybackException (not served): a source that can't be opened. */
public final class g_2 extends Exception {
    public g_2(Throwable cause) {
        super(cause);
    }
}
