/*
 * Runnable that, once posted after a finished download, calls the fragment's downloadZip again
 * with the template's zip url and id.
 */
package com.welravio.fragments;

public final class DownloadTask implements Runnable {
    private final VideoEditFragment fragment;

    @Override
    public final void run() {
        this.fragment.downloadZip(this.fragment.videoData.getZip(), this.fragment.videoData.getId());
    }

    public DownloadTask(VideoEditFragment fragment) {
        this.fragment = fragment;
    }
}
