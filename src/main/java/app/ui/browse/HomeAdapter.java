/*
 * Shows one row per group model, each with a title, an emoji text, a see-more control and a nested
 * horizontal list. Binding a row sets the texts and wires a HomeCategoryClickListener to see-more.
 * It also builds a fresh SlideAdapter and layout manager for the nested list, over a copy of the
 * group's items. Finally it attaches a new ItemSnapHelper and, if item 4 is already laid out,
 * scrolls that item to its snap point.
 */
package app.ui.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.snap.ItemSnapHelper;

import com.welravio.R;
import com.welravio.models.HomeDataModel;
import com.welravio.models.ItemDataModel;

import java.util.ArrayList;

public final class HomeAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public final ArrayList<HomeDataModel> items;
    public final LayoutInflater inflater;

    public HomeAdapter(FragmentActivity context, ArrayList<HomeDataModel> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Position as view type means holders are reused only for the same row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, matching the setHasStableIds call in the constructor.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.home_item_group, parent, false);
        return new HomeAdapter.HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeViewHolder viewHolder = (HomeViewHolder) holder;
        HomeDataModel item = items.get(position);

        viewHolder.title.setText(item.getName());
        viewHolder.emoji.setText(item.getCategoryImage());

        HomeCategoryClickListener onClickListener = new HomeCategoryClickListener(this, item);
        viewHolder.seeMore.setOnClickListener(onClickListener);

        // Copies the group's data so the nested adapter holds its own list; a new adapter and
        // layout manager are created on every bind.
        ArrayList<ItemDataModel> groupItems = new ArrayList<>(items.get(position).getData());
        SlideAdapter slideAdapter = new SlideAdapter(this.context, groupItems);
        RecyclerView homeGroup = viewHolder.slideList;

        // Marks the nested list's own size as independent of its contents, so adapter changes need
        // not resize it.
        homeGroup.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        homeGroup.setLayoutManager(layoutManager);
        homeGroup.setAdapter(slideAdapter);
        homeGroup.setNestedScrollingEnabled(true);

        ItemSnapHelper snapHelper = new ItemSnapHelper();
        // Clears any fling listener left by an earlier bind of this same list before the new
        // helper is attached.
        homeGroup.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(homeGroup);
        // Item 4 is snapped only if its holder is laid out at this moment; otherwise
        // findViewHolderForAdapterPosition returns null and nothing scrolls. The distance array
        // holds x first, then y.
        if (snapHelper.recyclerView.getLayoutManager() != null) {
            RecyclerView.ViewHolder snapViewHolder = snapHelper.recyclerView.findViewHolderForAdapterPosition(4);
            if (snapViewHolder != null) {
                int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(snapHelper.recyclerView.getLayoutManager(), snapViewHolder.itemView);
                snapHelper.recyclerView.scrollBy(snapDistance[0], snapDistance[1]);
            }
        }
    }

    public static final class HomeViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView slideList;
        public final TextView title;
        public final TextView emoji;
        public final LinearLayout seeMore;

        public HomeViewHolder(View view) {
            super(view);
            this.slideList = view.findViewById(R.id.recyclerView);
            this.title = view.findViewById(R.id.title);
            this.emoji = view.findViewById(R.id.emoji);
            this.seeMore = view.findViewById(R.id.see_more);
        }
    }
}
