package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;

import java.util.List;

/**
 * A paged feed kept in step with the list that shows it: the feed's items and states are the wrapped
 * feed's own, and the list's scrolling goes to the callback (the scroll offsets and state, and the
 * last visible row once it is within threshold rows of the end, when the next page is due).
 */
public final class FeedPagerSync implements FeedSink {
    @NonNull
    public final FeedSink feed;
    @NonNull
    public final RecyclerView recyclerView;
    public final int threshold;
    @Nullable
    public ScrollCallback listener;
    @NonNull
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            ScrollCallback callback = listener;
            if (callback == null) {
                return;
            }
            callback.onScrollOffset(dx, dy, view.computeVerticalScrollOffset(), view.computeVerticalScrollRange());
            RecyclerView.LayoutManager layout = view.getLayoutManager();
            if (layout instanceof LinearLayoutManager) {
                int last = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
                if (last != RecyclerView.NO_POSITION && last >= layout.getItemCount() - threshold) {
                    callback.onScrollPositionChanged(last);
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            if (listener != null) {
                listener.onScrollStateChanged(view, newState);
            }
        }
    };

    public FeedPagerSync(@NonNull FeedSink feed, @NonNull RecyclerView recyclerView) {
        this(feed, recyclerView, 1);
    }

    public FeedPagerSync(@NonNull FeedSink feed, @NonNull RecyclerView recyclerView, int threshold) {
        this.feed = feed;
        this.recyclerView = recyclerView;
        this.threshold = threshold;
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setCallback(@Nullable ScrollCallback callback) {
        this.listener = callback;
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        return feed.getItems();
    }

    @Override
    public int getCount() {
        return feed.getCount();
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        feed.addListener(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        feed.removeListener(listener);
    }

    @NonNull
    @Override
    public LoadState getCurrentState() {
        return feed.getCurrentState();
    }

    @Override
    public void addStateListener(@NonNull StateListener listener) {
        feed.addStateListener(listener);
    }

    @Override
    public void removeStateListener(@NonNull StateListener listener) {
        feed.removeStateListener(listener);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return feed.getViewHolderFactory();
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return feed.getItemViewFactory();
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return feed.getLifecycleOwner();
    }

    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        feed.attachTo(recyclerView);
    }
}
