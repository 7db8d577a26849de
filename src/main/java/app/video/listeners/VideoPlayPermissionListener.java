/*
 * Dexter callback for the play screen's permission request. When every permission is granted, it
 * fetches data for videoId if dataReady is false. Otherwise it passes
 * action_videoPlayFragment_to_videoEditFragment and an empty Bundle to the NavController. A
 * permanently denied permission opens the settings dialog.
 */
package app.video.listeners;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.navigation.NavController;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.welravio.R;
import com.welravio.fragments.VideoPlayFragment;

import java.util.List;

public class VideoPlayPermissionListener  implements MultiplePermissionsListener {

    public final VideoPlayFragment fragment;

    public VideoPlayPermissionListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            NavController navController =
                    MediaSessionCompat.M(fragment.e(), R.id.nav_host_fragment);
            if (!fragment.dataReady) {
                fragment.fetchVideoData(fragment.videoId);
            } else {
                navController.c(R.id.action_videoPlayFragment_to_videoEditFragment, new Bundle(), null, null);
            }
        }
        // This check runs apart from the first; if a permission is denied but not permanently,
        // neither branch runs.
        if (report.isAnyPermissionPermanentlyDenied()) {
            VideoPlayFragment.showSettingsDialog(fragment);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request resumes at once, so no rationale is shown.
        token.continuePermissionRequest();
    }
}
