/*
 * Click handler that pauses the owning activity's player by clearing play-when-ready;
 * activity.player is read at click time, so it follows players replaced later.
 */
package video.player;

import android.view.View;

public final class PauseClickListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;

    public PauseClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.player.setPlayWhenReady(false);
        this.activity.player.getPlaybackState();
    }
}
