package e1;

/** Stand-in for ExoPlayer 2.8.4's DefaultLoadControl (not served): carries nothing. */
public final class d {
}
