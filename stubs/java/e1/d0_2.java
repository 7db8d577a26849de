package e1;

/** Stand-in for ExoPlayer 2.8.4's Timeline (not served): carries nothing. */
public final class d0_2 {
}
