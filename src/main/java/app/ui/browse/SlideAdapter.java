/*
 * Adapter for the horizontal row inside each home group. It inflates one slide layout per item and
 * loads the item's thumbnail into the slide image with a Glide cross-fade. It then attaches a
 * SlideClickListener that holds the adapter, the holder and the item.
 */
package app.ui.browse;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welravio.R;
import com.welravio.models.ItemDataModel;

import java.util.ArrayList;
import java.util.List;

public final class SlideAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public final List<ItemDataModel> items;
    public final LayoutInflater inflater;

    public SlideAdapter(Context context, ArrayList<ItemDataModel> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Position as view type keeps each holder bound to the position it was made for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.home_item_slide, parent, false);
        return new SlideAdapter.SlideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SlideViewHolder viewHolder = (SlideViewHolder) holder;
        ItemDataModel item = items.get(position);

        // With a null context nothing is loaded and no click listener is set, so the slide keeps
        // its inflated or last bound image and listener.
        if (context != null) {
            // The thumbnail string is parsed to a Uri before loading; Uri.parse throws on a null
            // string.
            RequestBuilder request = Glide.with(context).load(Uri.parse(item.getThumbnail()));
            DrawableTransitionOptions crossFade = DrawableTransitionOptions.withCrossFade();
            request.transition(crossFade);
            request.into(viewHolder.image);

            SlideClickListener onClickListener = new SlideClickListener(this, viewHolder, item);
            viewHolder.image.setOnClickListener(onClickListener);
        }
    }

    /**
     * Caches the slide image view, looked up by id once per inflated view.
     */
    public static final class SlideViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public SlideViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.slide_image);
        }
    }
}
