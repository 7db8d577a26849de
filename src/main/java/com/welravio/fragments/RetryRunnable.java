/*
 * Retry task that HomeFragment posts after a failed request; each run calls loadHome again.
 */
package com.welravio.fragments;

final class RetryRunnable implements Runnable {
    private final HomeFragment fragment;

    RetryRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadHome();
    }
}
