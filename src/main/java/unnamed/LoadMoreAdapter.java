package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter of items with a load state for the row after the last item.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter {
    public LoadState loadState;
    public List items;
}
