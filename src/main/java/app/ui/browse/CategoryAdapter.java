/*
 * Binds a list of item models to thumbnail cards whose height is derived from the screen width,
 * which is read once at construction. onCreateViewHolder inflates one card layout, and
 * CategoryViewHolder caches the card's wrapper and image. onBindViewHolder resizes the wrapper and
 * loads the thumbnail with Glide. It then attaches a VideoThumbnailClickListener that carries the
 * adapter, the holder and the item.
 */
package app.ui.browse;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welravio.R;
import com.welravio.models.ItemDataModel;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<ItemDataModel> items;
    public final LayoutInflater inflater;
    /**
     * Full screen width in pixels from the system resources, fixed for the adapter's life, so a
     * later rotation is not reflected here.
     */
    public final int screenWidth;

    public CategoryAdapter(FragmentActivity context, ArrayList<ItemDataModel> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        setHasStableIds(true);

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position it was created for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are positions, so they follow places in the list rather than items if the
        // list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.category_item, parent, false);
        return new CategoryAdapter.CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        ItemDataModel item = items.get(position);

        try {
            // Width is half the screen less 32 px, and height is 1.77 times that width. For a 1080
            // px screen: 540 - 32 = 508, and 508 * 1.77 = 899.16, which rounds to 899. Only the
            // height field of the wrapper's existing params is changed; missing params end in the
            // catch and leave the height as inflated.
            Float thumbWidth = (float) ((this.screenWidth / 2) - 32);
            Float thumbHeight = (float) (thumbWidth * 1.77);
            ViewGroup.LayoutParams params = viewHolder.imageWrapper.getLayoutParams();
            params.height = Math.round(thumbHeight);
        } catch (Exception ignored) {}

        RequestBuilder request = Glide.with(this.context).asDrawable();
        request.load(item.getThumbnail());
        request.transition(DrawableTransitionOptions.withCrossFade());
        request.into(viewHolder.image);

        VideoThumbnailClickListener onClickListener = new VideoThumbnailClickListener(
            this,
            viewHolder,
            item
        );

        viewHolder.image.setOnClickListener(onClickListener);
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout imageWrapper;
        public final ImageView image;

        public CategoryViewHolder(View view) {
            super(view);
            this.imageWrapper = view.findViewById(R.id.card_view_image_wrapper);
            this.image = view.findViewById(R.id.image);
        }
    }
}
