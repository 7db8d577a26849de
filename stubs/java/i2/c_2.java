package i2;

/** Stand-in for ExoPlayer 2.8.4's DefaultTrackSelector (not served): selects nothing. */
public final class c_2 {
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
