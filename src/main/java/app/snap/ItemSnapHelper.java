package app.snap;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a home carousel to its nearest item and keeps the list it is attached to, which
 * HomeAdapter reads to snap to an item right after binding.
 */
public final class ItemSnapHelper extends LinearSnapHelper {
    public RecyclerView recyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
