package video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welravio.R;
import com.welravio.fragments.HomeFragment;

/**
 * The privacy-policy row of the home bottom sheet: opens the app's privacy policy page.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PrivacyPolicyClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Uri page = Uri.parse(fragment.getString(R.string.privacy_policy_url));
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }
}
