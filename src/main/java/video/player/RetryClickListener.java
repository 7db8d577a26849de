/*
 * Click handler that hides the retry overlay and restarts playback with the URL and mode captured
 * when it was created; startPlayback then builds a fresh player and installs new listeners,
 * including a new instance of this one.
 */
package video.player;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;
    public final String url;
    public final int position;

    public RetryClickListener(VideoPlayerActivity activity, String url, int position) {
        this.activity = activity;
        this.url = url;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.activity.retryWrapper.setVisibility(View.GONE);
        this.activity.startPlayback(position, url);
    }
}
