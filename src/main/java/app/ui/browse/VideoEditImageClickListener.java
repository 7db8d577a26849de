package app.ui.browse;

import android.view.View;

/**
 * Set on each picked image of the edit screen. It is built with no arguments, so it knows no image
 * and does nothing with the tap.
 */
public final class VideoEditImageClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
