package j1;

/** Stand-in for ExoPlayer 2.8.4's DefaultExtractorsFactory (not served): carries nothing. */
public final class c_2 {
}
