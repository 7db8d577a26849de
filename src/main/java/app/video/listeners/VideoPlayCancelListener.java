/*
 * Dialog button handler that only cancels the dialog; the fragment passed to the constructor is
 * neither stored nor used.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.welravio.fragments.VideoPlayFragment;

public class VideoPlayCancelListener  implements DialogInterface.OnClickListener {

    public VideoPlayCancelListener(VideoPlayFragment videoPlayFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
