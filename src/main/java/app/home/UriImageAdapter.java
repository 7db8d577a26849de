/*
 * Shows a list of image URIs in a RecyclerView: each position gets one row inflated from the
 * video_edit_image_item layout, and that row's ImageView is filled by a request built through
 * ImageLoader from the URI at the same index. The adapter keeps the list reference it was given,
 * so the row count and contents come from that list as it stands when RecyclerView asks.
 */
package app.home;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.loader.ImageLoader;

import com.welravio.R;

import java.util.ArrayList;

public class UriImageAdapter extends RecyclerView.Adapter  {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Uri> uris;

    public UriImageAdapter(Context context, ArrayList<Uri> uris) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.uris = uris;
        // Stable ids are the positions themselves (see getItemId), so an id names a slot in the
        // list, not a particular URI.
        setHasStableIds(true);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return this.uris.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a recycled holder is only reused for that
        // same position; onCreateViewHolder ignores viewType and builds the same layout for every
        // type.
        return position;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The R.id.image child is looked up once per holder, so binding does not search the
            // row again.
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.video_edit_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    // binds the image uri to the ImageView in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ImageViewHolder.
        ImageViewHolder viewHolder = (ImageViewHolder)holder;
        Uri uri = this.uris.get(position);
        ImageLoader.with(context)
                .loadUri(uri)
                .h()
                .transition(d.c.a.n.w.e.c_2.c())
                .K(viewHolder.imageView);

        viewHolder.imageView.setOnClickListener(new NoOpClickListener(this));
    }

}
