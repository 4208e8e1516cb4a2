package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.news.newsfeed.NewsArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging buffer between whoever fetches a feed and whoever shows it. Fetched pages are handed in
 * with {@link #update}; a reader asks with {@link #load} and takes what came with
 * {@link #takeResults}. A load while nothing is buffered waits for the next update. State
 * listeners hear when the buffer runs empty and when it is cleared.
 *
 * <p>The nested listeners are the callbacks of list loads, under the names callers use. The feed cards built from
 * the buffered entries hand their opening to it (ResultCallback2): an opened article shows in the browser.
 */
public class FeedLoader<T> implements ResultCallback2 {
    @NonNull
    public final List<T> results = new ArrayList<>();
    @NonNull
    public final List<LoadCallback> pending = new ArrayList<>();
    @NonNull
    public final List<StateListener> stateListeners = new ArrayList<>();
    public boolean hasMore = true;
    public boolean failed;

    public FeedLoader() {
    }

    @Override
    public void onResult(@NonNull FeedEntry item, @Nullable Browser.UrlOrigin origin) {
        if (item instanceof NewsArticle) {
            BrowserNavigation.createForArticle((NewsArticle) item, origin).open();
        }
    }

    public void addStateListener(@NonNull StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(@NonNull StateListener listener) {
        stateListeners.remove(listener);
    }

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Asks for the next results: the callback hears how many are buffered (more than 0), that the
     * feed has ended (-1), or, once an update comes, what it brought.
     */
    public void load(@NonNull LoadCallback callback) {
        if (!results.isEmpty()) {
            callback.onLoaded(results.size());
        } else if (!hasMore || failed) {
            callback.onLoaded(-1);
        } else {
            pending.add(callback);
        }
    }

    /** Hands in a fetched page (an empty one with {@code more} false ends the feed). */
    public void update(@NonNull List<? extends T> page, boolean more) {
        results.addAll(page);
        hasMore = more;
        failed = false;
        int count = page.isEmpty() && !more ? -1 : page.size();
        notifyPending(count);
    }

    /** Tells the waiting readers that the fetch failed. */
    public void fail() {
        failed = true;
        notifyPending(-1);
    }

    private void notifyPending(int count) {
        List<LoadCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (LoadCallback callback : callbacks) {
            callback.onLoaded(count);
        }
    }

    /** Takes the buffered results; the buffer is then empty. */
    @NonNull
    public List<T> takeResults() {
        List<T> taken = new ArrayList<>(results);
        results.clear();
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(true, false);
        }
        return taken;
    }

    /** Drops everything buffered and starts over. */
    public void clear() {
        results.clear();
        hasMore = true;
        failed = false;
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onCleared();
        }
    }

    /** Hears when the buffer runs empty ({@code isEmpty}) and when it is cleared. */
    public interface StateListener {
        void onStateChanged(boolean isEmpty, boolean isTriggeredByUser);

        void onCleared();
    }

    /** Hears how many results a load made ready: more than 0, none (0), or the end (-1). */
    public interface LoadCallback {
        void onLoaded(int count);
    }

    /**
     * Hears the items of a list load, or its error. The item methods hand on to the next name by
     * default, so an implementation overrides whichever name it uses.
     */
    public interface ListResultListener {
        default void onLoaded(@NonNull List<ListItem2<?>> items) {
            onResult(items);
        }

        default void onResult(@NonNull List<ListItem2<?>> items) {
            onItems(items);
        }

        default void onItems(@NonNull List<ListItem2<?>> items) {
        }

        void onError(int errorCode, @Nullable String message);
    }

    public interface Callback extends ListResultListener {
    }

    public interface Listener extends ListResultListener {
    }

    public interface ErrorListener extends ListResultListener {
    }

    public interface FeedLoadCallback extends ListResultListener {
    }
}
