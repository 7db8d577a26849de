package e1;

/** Stand-in for ExoPlayer 2.8.4's PlaybackParameters (not served): carries nothing. */
public final class v_2 {
}
