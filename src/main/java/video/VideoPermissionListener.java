/*
 * Handles the Dexter result of a multi-permission request made for the play fragment. Rationale
 * prompts are passed over by continuing the request at once. When every permission is granted, it
 * loads the video data for the fragment's videoId if none is loaded yet, and otherwise navigates
 * to the edit screen with an empty Bundle. A permanently denied permission makes the fragment show
 * its permission dialog.
 */
package video;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.welravio.R;
import com.welravio.fragments.VideoPlayFragment;

import java.util.List;

public final class VideoPermissionListener implements MultiplePermissionsListener {
    public final VideoPlayFragment fragment;

    public VideoPermissionListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            NavController navController = Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment );
            if (!this.fragment.hasVideoData) {
                this.fragment.loadVideoData(this.fragment.videoId);
            }
            else {
                navController.navigate(R.id.action_videoPlayFragment_to_videoEditFragment, new Bundle());
            }
        }

        // Checked on its own after the grant branch; both can't hold at once, since a denied
        // permission means not all were granted.
        if (report.isAnyPermissionPermanentlyDenied()) {
            fragment.showPermissionDialog();
        }
    }

};
