/*
 * Dialog button handler that cancels the dialog, then calls VideoPlayFragment.openAppSettings with
 * the fragment captured at construction.
 */
package app.video.listeners;

import android.content.DialogInterface;

import com.welravio.fragments.VideoPlayFragment;

public class VideoPlayErrorDialogListener implements DialogInterface.OnClickListener {

    public final VideoPlayFragment fragment;

    public VideoPlayErrorDialogListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        VideoPlayFragment.openAppSettings(fragment);
    }
}
