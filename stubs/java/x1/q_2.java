package x1;

/** Stand-in for ExoPlayer 2.8.4's TrackGroupArray (not served): carries nothing. */
public final class q_2 {
}
