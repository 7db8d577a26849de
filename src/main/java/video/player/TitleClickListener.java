package video.player;

import android.view.View;

/**
 * Set on the player's title overlay: taps on the title are consumed there and do not reach the
 * player view beneath it.
 */
public final class TitleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
