/*
 * Click handler that resumes the owning activity's player by setting play-when-ready; the player
 * is read at click time, so it targets whichever player startPlayback built last.
 */
package video.player;

import android.view.View;

public final class PlayClickListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;

    public PlayClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Same as PauseClickListener except that setPlayWhenReady receives true.
        this.activity.player.setPlayWhenReady(true);
        this.activity.player.getPlaybackState();
    }
}
