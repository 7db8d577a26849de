package d.b.a;

/** Stand-in for mobile-ffmpeg's StatisticsCallback (not served). */
public interface e_2 {
    void a(d_2 statistics);
}
