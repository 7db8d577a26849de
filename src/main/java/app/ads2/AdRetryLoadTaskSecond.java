/*
 * Same as AdRetryLoadTask: reloads the static interstitial, ignores its argument and swallows any
 * exception.
 */
package app.ads2;

public class AdRetryLoadTaskSecond implements Runnable {
    public AdRetryLoadTaskSecond(AdManager adManager) {
    }

    @Override
    public void run() {
        try {
            AdManager.interstitial.load();
        } catch (Exception e) {
        }
    }
}
