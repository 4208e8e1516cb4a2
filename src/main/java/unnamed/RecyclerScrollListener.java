package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll listener StartPageFeedFactory puts on a category page's list: it keeps the list's scroll state and
 * the page's own scroll controller (tracker), which the page's presenter sets and clears when it is destroyed.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    @Nullable
    public RecyclerView.OnScrollListener tracker;
    /** RecyclerView.SCROLL_STATE_IDLE, _DRAGGING or _SETTLING, as the list last reported. */
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        scrollState = newState;
    }
}
