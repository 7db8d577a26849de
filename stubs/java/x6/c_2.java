package x6;

import java.util.ArrayList;
import java.util.Set;

/**
 * Stand-in for Matisse's SelectionSpec (not served): the shared picker settings that the app
 * writes before it opens MatisseActivity. The picker reads the theme (d) and the maximum (g).
 */
public final class c_2 {
    /** The holder of the shared instance. */
    public static final class a_2 {
        public static final c_2 a = new c_2();
    }

    public Set<w6.a_2> a;
    public boolean b;
    public boolean c;
    public int d;
    public int e;
    public boolean f;
    public int g;
    public ArrayList<String> h;
    public int i;
    public int j;
    public float k;
    public p5.b l;
    public boolean m;
    public int n;
    public boolean o;
}
