package d.b.a;

/** Stand-in for mobile-ffmpeg's Statistics (not served): the frame number (a) and the time in ms (e). */
public final class d_2 {
    public final int a;
    public final int e;

    public d_2(int frame, int timeMs) {
        this.a = frame;
        this.e = timeMs;
    }
}
