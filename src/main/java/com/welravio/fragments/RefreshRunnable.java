/*
 * Retry task for CategoryFragment; each run calls loadCategory with the fragment's categoryId as
 * read at that moment.
 */
package com.welravio.fragments;

final class RefreshRunnable implements Runnable {
    private final CategoryFragment fragment;

    RefreshRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadCategory(fragment.categoryId);
    }
}
