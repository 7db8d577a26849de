package app.ads;

/**
 * Decodes a template's stored query with the key from native-lib. The encoding hides the app's
 * own strings; this build decodes none of them, so decrypt always fails and the export runs the
 * query as stored, as VideoExportFragment allows.
 */
public final class StringCipher {
    public String decrypt(String encoded, String key) throws Exception {
        throw new UnsupportedOperationException("this build decodes no template query");
    }
}
