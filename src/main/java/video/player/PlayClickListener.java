package video.player;

import android.view.View;

public final class PlayClickListener implements View.OnClickListener {

    public final VideoPlayerActivity activity;

    public PlayClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Same as PauseClickListener except that k receives true.
        this.activity.player.k(true);
        this.activity.player.q();
    }
}
