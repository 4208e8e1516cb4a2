package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.newsfeed_adapter.NewsFeedSectionAdapter;
import com.opera.android.startpage.framework.ItemSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed of one start page category (StartPageBuilder.createHolder) as a FeedHolder: the card
 * list its binder built (StartPageFeedBinder.createAdapter()), with the binder's holder factories and list setup.
 * Changes of the cards and the end of each refresh go to the holder's listeners.
 */
public final class BinderFeedHolder extends FeedHolder {
    @NonNull
    public final FeedViewHolder2 binder;
    @NonNull
    public final NewsFeedSectionAdapter feed;

    public BinderFeedHolder(@NonNull FeedViewHolder2 binder, @NonNull NewsFeedSectionAdapter feed) {
        this.binder = binder;
        this.feed = feed;
        feed.addListener(new ItemSource.Listener() {
            @Override
            public void onItemsInserted(int index, @NonNull List<FeedItem2> inserted) {
                notifyChanged();
            }

            @Override
            public void onItemsRemoved(int index, int removed) {
                notifyChanged();
            }

            @Override
            public void onItemsChanged(int index, @NonNull List<FeedItem2> changed, @Nullable Object payload) {
                notifyChanged();
            }
        });
    }

    private void notifyChanged() {
        if (suspended) {
            hasPendingUpdate = true;
            return;
        }
        applyUpdate(false);
    }

    @Override
    public void refresh() {
        feed.refresh(result -> {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onRefreshFinished(result);
            }
        });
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
        return binder.getFeedItemFactory();
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return binder.getAuxiliaryItemFactory();
    }

    /** The ad wrapper's observer when one is bound, else the card list's own presenter. */
    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        HostLifecycleObserver bound = super.getLifecycleOwner();
        return bound != null ? bound : feed.getLifecycleOwner();
    }

    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        binder.setUpRecyclerView(recyclerView);
        feed.attachTo(recyclerView);
    }
}
