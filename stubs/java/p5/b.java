package p5;

/** Stand-in for Matisse's Glide image engine (not served): the picker loads thumbnails itself. */
public final class b {
}
