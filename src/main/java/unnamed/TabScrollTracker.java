package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Follows the scrolling of the start page tab in front (its host page) and passes it on to the
 * callback, the feed component; a new host takes over from the old one.
 */
public final class TabScrollTracker implements ScrollObserver {
    @Nullable
    public PageScrollListener callback;
    @Nullable
    public FeedViewHolder host;

    public void setCallback(@Nullable PageScrollListener callback) {
        this.callback = callback;
    }

    public void setHost(@Nullable FeedViewHolder page) {
        if (host == page) {
            return;
        }
        if (host != null) {
            host.removeScrollListener(this);
        }
        host = page;
        if (page != null) {
            page.addScrollListener(this);
        }
    }

    public void update(@Nullable FeedViewHolder page) {
        setHost(page);
    }

    @Override
    public void onScrollOffsetsChanged(int offsetX, int offsetY, int previousX, int previousY) {
        if (callback != null) {
            callback.onScrollChanged(offsetX, offsetY, previousX, previousY);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (callback != null) {
            callback.onScrollStateChanged(recyclerView, newState);
        }
    }
}
