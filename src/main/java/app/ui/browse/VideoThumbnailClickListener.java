/*
 * Opens the video player from a category card. On click it tags the card's image for a
 * shared-element transition and bundles the item's thumbnail, video URL and id. It then navigates
 * through the category-to-player action.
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

public final class VideoThumbnailClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;
    public final ItemDataModel model;

    public VideoThumbnailClickListener(
        CategoryAdapter adapter,
        CategoryAdapter.CategoryViewHolder viewHolder,
        ItemDataModel item
    ) {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.model = item;
    }

    @Override
    public void onClick(View view) {
        // The name set on the view matches the name given to the extras, pairing this image with
        // the transition.
        ViewCompat.setTransitionName(holder.image, "video_thumbnail_transition");
        FragmentNavigator.Extras extras = new FragmentNavigator.Extras.Builder()
            .addSharedElement(holder.image, "video_thumbnail_transition")
            .build();
        // Casting adapter.context to MainActivity throws ClassCastException for any other context;
        // the lookup uses the activity's nav_host_fragment.
        NavController navController = Navigation.findNavController(
            (MainActivity) adapter.context, R.id.nav_host_fragment
        );

        Bundle arguments = new Bundle();
        arguments.putString("video_thumbnail", this.model.getThumbnail());
        arguments.putString("video_url", this.model.getVideo());
        arguments.putString("video_id", this.model.getId());

        // Unlike the slide listener, no ad check follows the navigation here.
        navController.navigate(R.id.action_categoryFragment_to_videoPlayFragment, arguments, null, extras);
    }
}
