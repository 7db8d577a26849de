package w6;

/** Stand-in for Matisse's MimeType (not served). */
public enum a_2 {
    JPEG, PNG, GIF, BMP, WEBP
}
