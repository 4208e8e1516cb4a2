package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The feed of one start-page category as a list of cards (a FeedSink): it tells its listeners when its cards
 * change or a refresh ends, follows the page's life through the observer bound to it, and holds back updates while
 * the page is suspended (the news options page is open) until StartPageRecyclerHolder applies them.
 */
public abstract class FeedHolder implements FeedSink {
    /** Told of the feed's changes (ad insertion follows them). */
    public interface Listener {
        void onChanged();

        void onRefreshFinished(@NonNull RefreshResult result);
    }

    /** The page-life observer bound to the feed (the ad wrapper's host observer). */
    public static final class Lifecycle {
        @Nullable
        public HostLifecycleObserver observer;

        public void bindLifecycle(@Nullable HostLifecycleObserver observer) {
            this.observer = observer;
        }
    }

    @NonNull
    public final Set<Listener> listeners = new LinkedHashSet<>();
    @NonNull
    public final Lifecycle lifecycle = new Lifecycle();
    /** While set, updates wait in hasPendingUpdate/pendingUpdate. */
    public boolean suspended;
    public boolean hasPendingUpdate;
    /** Whether the waiting update reloads the feed. */
    public boolean pendingUpdate;
    /** A card waiting to be replaced in cardList by the item that loads for it (TaskRunnable5 kind 4), and its state. */
    @Nullable
    public FeedItem2 pendingItem;
    @Nullable
    public Object pendingState;
    @Nullable
    public com.opera.android.recommendations.newsfeed_adapter.CardListBase cardList;
    /** The request the cards load through, for a feed built on one (RequestFeedHolder); stopped and released when a newer feed replaces it. */
    @Nullable
    public CardRequest kind;
    /** While set, a feed that a newer one replaces in FeedFactory's cache is left running. */
    public boolean inUse;
    /** How many cards the feed shows at most; 0 shows all. */
    public int itemLimit;
    /** Whether a refresh of the feed runs; its result clears it (ResetFlagCallback). */
    public boolean refreshing;

    /** A refresh of the feed; outer is the feed it refreshes. */
    public final class RefreshRequest {
        @NonNull
        public final FeedHolder outer = FeedHolder.this;
    }

    /** Reloads the feed's cards. */
    public abstract void refresh();

    /** Applies an update: the listeners learn the cards changed; with reload the feed loads again. */
    public void applyUpdate(boolean reload) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onChanged();
        }
        if (reload) {
            refresh();
        }
    }

    @Nullable
    @Override
    public HostLifecycleObserver getLifecycleOwner() {
        return lifecycle.observer;
    }
}
