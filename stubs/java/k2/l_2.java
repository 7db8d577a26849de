package k2;

/** Stand-in for ExoPlayer 2.8.4's DefaultBandwidthMeter (not served): carries nothing. */
public final class l_2 {
}
