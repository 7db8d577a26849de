package app.main.helper;

/**
 * Fetches the app's remote configuration from an encoded address and key. The encoding hides
 * the app's own strings; this build decodes none of them, so there is nothing to fetch and
 * start-up goes on without it, as MainActivity allows.
 */
public final class ConfigFetcher {
    public void fetch(String encodedAddress, String encodedKey) {
    }
}
