/*
 * Opens the video player from a home slide. On click it tags the slide image as a shared element
 * and builds arguments from the item's thumbnail, video URL and id. It navigates first, then calls
 * maybeShowAd on the activity.
 */
package app.ui.browse;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentNavigator;

import com.welravio.MainActivity;
import com.welravio.R;
import com.welravio.models.ItemDataModel;

public final class SlideClickListener implements View.OnClickListener {
    public final SlideAdapter adapter;
    public final SlideAdapter.SlideViewHolder holder;
    public final ItemDataModel model;

    public SlideClickListener(
        SlideAdapter adapter,
        SlideAdapter.SlideViewHolder viewHolder,
        ItemDataModel item
    ) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.model = item;
    }

    @Override
    public void onClick(View view) {
        // The view's transition name and the name given to the extras are the same string, which
        // the shared-element mapping relies on.
        ViewCompat.setTransitionName(this.holder.image, "video_thumbnail_transition");
        FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder()
            .addSharedElement(this.holder.image, "video_thumbnail_transition")
            .build();
        NavController navController = Navigation.findNavController(
            (MainActivity) adapter.context, R.id.nav_host_fragment
        );

        // Each value is a String and is stored as given, including null if the model returns null.
        Bundle arguments = new Bundle();
        arguments.putString("video_thumbnail", this.model.getThumbnail());
        arguments.putString("video_url", this.model.getVideo());
        arguments.putString("video_id", this.model.getId());

        // Navigation runs first, then maybeShowAd, and both casts require
        // adapter.context to be MainActivity.
        navController.navigate(R.id.action_homeFragment_to_videoPlayFragment, arguments, null, extras);
        ((MainActivity) this.adapter.context).maybeShowAd();
    }
}
