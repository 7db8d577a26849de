/*
 * Retries loading the shared static interstitial. Any exception, including one from a null field,
 * is swallowed.
 */
package app.ads2;

public class AdRetryLoadTask implements Runnable {
    public AdRetryLoadTask(AdManager adManager) {
    }

    @Override
    public void run() {
        try {
            AdManager.interstitial.load();
        } catch (Exception e) {
        }
    }
}
