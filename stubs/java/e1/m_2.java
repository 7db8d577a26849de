package e1;

import java.util.HashSet;

/** Stand-in for ExoPlayer 2.8.4's ExoPlayerLibraryInfo (not served): the registered modules. */
public final class m_2 {
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "goog.exo.core";
}
