package e1;

/** Stand-in for ExoPlayer 2.8.4's PlaybackInfo (not served): the playback state it moves to. */
public final class u_2 {
    public final int playbackState;

    public u_2(int playbackState) {
        this.playbackState = playbackState;
    }
}
