package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.framework.ViewportTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every item shown by the start page adapters. Each item names its view type, carries the
 * viewport tracker that reports how much of it is visible, and tells its owning list when it
 * changes or goes away.
 */
public abstract class FeedItem2 {
    /** Every item class created so far; used to name a view type that no holder factory handles. */
    public static final Set<Class<?>> knownClasses = Collections.synchronizedSet(new HashSet<>());
    private static final AtomicInteger itemIds = new AtomicInteger();

    @NonNull
    public final ViewportTracker kind = new ViewportTracker();
    @Nullable
    public Container owner;
    @Nullable
    public ArrayList children;
    /** The card whose carousel shows this item; null for an item that is a row of its own list. */
    @Nullable
    public FeedItem2 parentItem;
    public boolean shown;
    /** The adapter binder of the list that shows this item, while it is in one. */
    @Nullable
    public com.opera.android.startpage.framework.AdapterBinder binder;

    public FeedItem2() {
        knownClasses.add(getClass());
    }

    /** The carousel card this item is shown in (its parentItem), under the name card actions read it by. */
    @Nullable
    public final FeedItem2 getDecoration() {
        return parentItem;
    }

    public abstract int getViewType();

    /** The items a list inserted under this one (pinned after it), none when it has no children. */
    @NonNull
    @SuppressWarnings("unchecked")
    public final java.util.List<FeedItem2> getChildItems() {
        return children != null ? (java.util.List<FeedItem2>) children : Collections.emptyList();
    }

    /** Called when the item becomes visible in the viewport. */
    public void onShown() {
        shown = true;
    }

    /** Tells the owning list that this item changed, so that its view is bound again. */
    public final void notifyChanged() {
        Container container = owner;
        if (container != null) {
            container.onItemChanged(this);
        }
    }

    /** Reports a use or showing of this item's element, e.g. a feature card with its key. */
    public final void reportUiElement(@NonNull NewsUiElement element, @Nullable String extra) {
        getNewsFeedBackend().reportUiElement(element, extra, element.isCard);
    }

    /** Updates the item: its list binds its view again. */
    public void update() {
        notifyChanged();
    }

    /** Asks the owning list to drop this item. */
    public final void remove() {
        Container container = owner;
        if (container != null) {
            container.onItemRemoved(this);
        }
    }

    public static int nextItemId() {
        return itemIds.incrementAndGet();
    }

    @NonNull
    public static NewsFeedBackend getNewsFeedBackend() {
        return App.appState().getNewsFeedBackend();
    }

    @NonNull
    public static NewsFeedBackend getInstance() {
        return getNewsFeedBackend();
    }

    @NonNull
    public static NewsFeedBackend getNewsFeedManager() {
        return getNewsFeedBackend();
    }

    @NonNull
    public static NewsFeedBackend feedServices() {
        return getNewsFeedBackend();
    }

    /** Reports that the reader met a UI element of this item, with its detail. */
    public final void report(@NonNull NewsUiElement element, @Nullable String detail) {
        getNewsFeedBackend().sendTrackedEvent(element, detail, false);
    }

    @NonNull
    public static FeedbackTracker getTracker() {
        return getNewsFeedBackend().feedTracker;
    }

    @NonNull
    public static FeedbackTracker getManager() {
        return getTracker();
    }

    /** Told when an item changes or asks to be removed. */
    public interface ChangeListener {
        void onItemChanged(@NonNull FeedItem2 item);

        void onItemRemoved(@NonNull FeedItem2 item);
    }

    /** A list that holds items and keeps their views in step with them. */
    public interface Container extends ChangeListener {
    }

    /** Told when an item's view is bound, unbound, restored or removed. */
    public interface Listener {
        default void onBound(@NonNull FeedItem2 item) {
        }

        default void onUnbound(@NonNull FeedItem2 item) {
        }

        default void onItemRestored(@NonNull FeedItem2 item) {
        }

        default void onItemRemoved(@NonNull FeedItem2 item) {
        }
    }
}
