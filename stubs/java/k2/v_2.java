package k2;

/** Stand-in for ExoPlayer 2.8.4's (a helper the app only constructs) (not served): carries nothing. */
public final class v_2 {
}
