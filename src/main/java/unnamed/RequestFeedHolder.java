package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.framework.ItemSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A feed whose cards come from a request (its kind; SourceListContainer's RSS feeds): each refresh loads them
 * anew and shows at most itemLimit of them (all when 0). The first load starts when the feed is first shown.
 */
public final class RequestFeedHolder extends FeedHolder {
    @NonNull
    private final ObservableItemList2 cards = new ObservableItemList2(Collections.emptyList(), null, null);
    private boolean loadStarted;

    public RequestFeedHolder(@NonNull CardRequest kind) {
        this.kind = kind;
    }

    @Override
    public void refresh() {
        loadStarted = true;
        kind.load(new CardRequest.Callback() {
            @Override
            public void onLoaded(@NonNull List<FeedItem2> items) {
                List<FeedItem2> shown = itemLimit > 0 && items.size() > itemLimit ? items.subList(0, itemLimit) : items;
                cards.removeItems(0, cards.getCount());
                cards.insertItems(0, new ArrayList<>(shown));
                cards.setState(LoadState.LOADED);
                finish(RefreshResult.of(true, !shown.isEmpty()));
            }

            @Override
            public void onFailed() {
                cards.setState(LoadState.BROKEN);
                finish(RefreshResult.FAILURE);
            }
        });
    }

    private void finish(@NonNull RefreshResult result) {
        if (suspended) {
            hasPendingUpdate = true;
        } else {
            applyUpdate(false);
        }
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onRefreshFinished(result);
        }
    }

    @NonNull
    @Override
    public List<FeedItem2> getItems() {
        return cards.getItems();
    }

    @Override
    public int getCount() {
        return cards.getCount();
    }

    @Override
    public void addListener(@NonNull ItemSource.Listener listener) {
        cards.addListener(listener);
    }

    @Override
    public void removeListener(@NonNull ItemSource.Listener listener) {
        cards.removeListener(listener);
    }

    @NonNull
    @Override
    public LoadState getCurrentState() {
        return cards.getCurrentState();
    }

    @Override
    public void addStateListener(@NonNull StateListener listener) {
        cards.addStateListener(listener);
    }

    @Override
    public void removeStateListener(@NonNull StateListener listener) {
        cards.removeStateListener(listener);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return cards.getViewHolderFactory();
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return cards.getItemViewFactory();
    }

    @Override
    public void attachTo(@NonNull RecyclerView recyclerView) {
        if (!loadStarted) {
            refresh();
        }
    }
}
