/*
 * Dialog click handler that closes the fragment's progress dialog and, unless the fragment is
 * flagged destroyed, pops one entry off the navigation back stack.
 */
package video;

import android.content.DialogInterface;

import androidx.navigation.Navigation;

import com.welravio.R;
import com.welravio.fragments.VideoEditFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final VideoEditFragment fragment;

    public DismissClickListener(VideoEditFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.progressDialog.dismiss();
        // The dialog is dismissed first either way; navigation runs only while the fragment is not
        // marked destroyed.
        if(!fragment.destroyed)
            Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).popBackStack();
    }
}
