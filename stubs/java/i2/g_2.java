package i2;

/** Stand-in for ExoPlayer 2.8.4's TrackSelectionArray (not served): carries nothing. */
public final class g_2 {
}
