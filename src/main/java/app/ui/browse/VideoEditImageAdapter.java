/*
 * Displays a list of image URIs, one video_edit_image_item view per entry. Binding loads the URI
 * with Glide, center-cropped with a cross-fade. Each image then gets a new
 * VideoEditImageClickListener, which receives no adapter, position or URI.
 */
package app.ui.browse;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welravio.R;

import java.util.ArrayList;

public final class VideoEditImageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<Uri> uris;
    public final LayoutInflater inflater;

    public VideoEditImageAdapter(FragmentActivity context, ArrayList<Uri> uris) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.uris = uris;
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Position as view type means each holder serves only the position it was made for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so stable ids follow list slots, not URIs.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.uris.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.video_edit_image_item, parent, false);
        return new VideoEditImageAdapter.VideoEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoEditViewHolder viewHolder = (VideoEditViewHolder) holder;
        Uri uri = uris.get(position);

        // centerCrop scales the image to fill the view and trims the overflow, so every cell keeps
        // the view's shape whatever the source size.
        RequestBuilder request = Glide.with(this.context)
            .load(uri)
            .centerCrop();
        DrawableTransitionOptions crossFade = DrawableTransitionOptions.withCrossFade();
        request.transition(crossFade);
        request.into(viewHolder.image);

        // A new listener is built on each bind; it takes no arguments, so nothing about the bound
        // URI reaches it from here.
        VideoEditImageClickListener clickListener = new VideoEditImageClickListener();

        viewHolder.image.setOnClickListener(clickListener);
    }

    public static final class VideoEditViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public VideoEditViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
        }
    }
}
