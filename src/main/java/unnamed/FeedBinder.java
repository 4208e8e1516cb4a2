package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;

import java.util.List;

/**
 * A feed model bound to the RecyclerView that shows it with a load-more footer: the model's items
 * as they are, and its next page asked for (FeedModel.loadMore) when the list is scrolled to its
 * end, one request at a time.
 */
public final class FeedBinder implements FeedSink {
    @NonNull
    public final FeedModel model;
    @NonNull
    public final RecyclerView recyclerView;
    public boolean loadingMore;

    public FeedBinder(@NonNull FeedModel model, @NonNull RecyclerView recyclerView) {
        this.model = model;
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /** Asks the model for its next page unless one is on its way or the model has not loaded yet. */
    public void loadMore() {
        if (loadingMore || model.destroyed || model.getCurrentState() != LoadState.LOADED) {
            return;
        }
        loadingMore = true;
        model.loadMore(result -> loadingMore = false);
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        return model.getItems();
    }

    @Override
    public int getCount() {
        return model.getCount();
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        model.addListener(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        model.removeListener(listener);
    }

    @NonNull
    @Override
    public LoadState getCurrentState() {
        return model.getCurrentState();
    }

    @Override
    public void addStateListener(@NonNull StateListener listener) {
        model.addStateListener(listener);
    }

    @Override
    public void removeStateListener(@NonNull StateListener listener) {
        model.removeStateListener(listener);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return model.getViewHolderFactory();
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return model.getItemViewFactory();
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return model.getLifecycleOwner();
    }

    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        model.attachTo(recyclerView);
    }
}
