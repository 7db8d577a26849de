/*
 * Dialog button handler for the edit screen. It always dismisses the fragment's progressDialog;
 * then, unless the fragment's isDetached flag is set, it gets a NavController for
 * nav_host_fragment and calls it.
 */
package app.video.listeners;

import android.content.DialogInterface;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.navigation.NavController;

import com.welravio.R;
import com.welravio.fragments.VideoEditFragment;

public class VideoEditDismissListener implements DialogInterface.OnClickListener {

    public final VideoEditFragment fragment;

    public VideoEditDismissListener(VideoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.progressDialog.dismiss();
        if (!fragment.isDetached) {
            NavController navController =
                    MediaSessionCompat.M(fragment.e(), R.id.nav_host_fragment);
            navController.e();
        }
    }
}
