package d.b.a.f;

/** Stand-in for mobile-ffmpeg's execute callback (not served): told the return code once a run ends. */
public interface b_2 {
    default void a(int returnCode) {
    }
}
