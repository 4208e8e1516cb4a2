/*
 * Coordinates feed loaders with settings that arrive asynchronously through onLoaded and onFailed.
 * The settings decide whether cachedLoader stays valid. refresh and onLoaded then start a network
 * load through loadData, whose task buffers results until the load finishes. At that point the
 * loader becomes cachedLoader and reports straight to the listener. refresh, onLoaded and reset
 * skip loading until setListener has supplied a listener.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * {@link Loader} whose loaders are created from the settings supplied by a {@link LoadingState}.
 * A loader started by {@link #load} is kept aside and its results are taken over by the next
 * load that asks for cached data.
 */
public final class ArticleLoader<ArticleType extends FeedEntry, SettingsType>
        implements Loader<ArticleType>, LoadCallback<SettingsType>, Resettable {

    /**
     * create builds a loader for the given settings; onLoaded calls isValid to decide whether
     * cachedLoader survives new settings, and a false result resets everything.
     */
    public interface LoaderFactory<ArticleType extends FeedEntry, SettingsType> {
        @NonNull
        Loader<ArticleType> create(@NonNull SettingsType settings);
        boolean isValid(@NonNull Loader<ArticleType> loader, @NonNull SettingsType newSettings);
    }

    public static final class LoadState {
        public boolean cacheNeeded;
        public boolean networkNeeded;
    }

    /**
     * Buffers a loader's results instead of passing them on. prependItems sets replaceAll when the
     * buffer was empty before the call and inserts at the front of items and addedItems.
     * appendItems adds to the end of items and removedItems. replaceItems swaps the whole buffer
     * and clears both delta lists.
     */
    public abstract class LoadTask implements Loader.Listener<ArticleType> {
        public boolean replaceAll;
        public final ArrayList<ArticleType> addedItems = new ArrayList<>();
        public final ArrayList<ArticleType> removedItems = new ArrayList<>();
        public final ArrayList<ArticleType> items = new ArrayList<>();

        @Override
        @NonNull
        public final List<ArticleType> getItems() {
            return DesugarCollections.unmodifiableList(items);
        }

        @Override
        public final void prependItems(@NonNull ArrayList<? extends ArticleType> items) {
            replaceAll |= this.items.isEmpty();
            this.items.addAll(0, items);
            addedItems.addAll(0, items);
        }

        @Override
        public final void appendItems(@NonNull ArrayList<? extends ArticleType> items) {
            replaceAll |= this.items.isEmpty();
            this.items.addAll(items);
            removedItems.addAll(items);
        }

        @Override
        public final void replaceItems(@NonNull List<? extends ArticleType> items, boolean needsRefresh) {
            this.items.clear();
            this.items.addAll(items);
            removedItems.clear();
            addedItems.clear();
            replaceAll = true;
        }
    }

    /**
     * Listener of a preload. It records completion and both flags so that loadData can replay them
     * later. It reports cache data as needed only while it has received no items.
     */
    public final class CacheLoadTask extends LoadTask {
        public boolean loaded;
        public boolean flag1;
        public boolean flag2;

        @NonNull
        @Override
        public Collection<LoadStatus> computeFlags() {
            LoadStatus cacheStatus = new LoadStatus();
            cacheStatus.complete = true;
            cacheStatus.cacheFlag.value = items.isEmpty();
            return Collections.singletonList(cacheStatus);
        }

        @Override
        public void onFinished(boolean flag1, boolean flag2) {
            loaded = true;
            this.flag1 = flag1;
            this.flag2 = flag2;
        }

        /**
         * Drops the preload without stopping its loader, so the next load call starts a fresh one.
         */
        @Override
        public void onFailure() {
            pendingLoader = null;
            pendingTask = null;
        }
    }

    public final class NetworkLoadTask extends LoadTask {
        /**
         * Seeds from a preload: the preloaded items go into items and into both delta lists, and
         * replaceAll takes the preload's value.
         */
        public NetworkLoadTask(@NonNull ArrayList<? extends ArticleType> cachedItems,
                               boolean needsRefresh) {
            super();
            items.addAll(cachedItems);
            addedItems.addAll(cachedItems);
            removedItems.addAll(cachedItems);
            replaceAll = needsRefresh;
        }

        /**
         * When the seed is empty, the first prepend or append sets replaceAll, so the result
         * replaces the listener's list. When it holds shown items, only the new prepends and
         * appends are forwarded.
         */
        public NetworkLoadTask(@NonNull List<? extends ArticleType> cachedItems) {
            super();
            items.addAll(cachedItems);
        }

        @NonNull
        @Override
        public Collection<LoadStatus> computeFlags() {
            return callback.computeFlags();
        }

        @Override
        public void onFinished(boolean flag1, boolean flag2) {
            // Promotes the finished loader and points it at the outer listener. If stop, reset or
            // onFailure already cleared networkLoader, cachedLoader becomes null and nothing is
            // forwarded.
            cachedLoader = networkLoader;
            if (cachedLoader == null) {
                return;
            }
            cachedLoader.setListener(callback);
            networkLoader = null;
            // A full replace passes the outer needsRefresh, which a content-type change sets, and
            // then clears it.
            if (replaceAll) {
                callback.replaceItems(items, needsRefresh);
                needsRefresh = false;
            } else {
                callback.prependItems(addedItems);
                callback.appendItems(removedItems);
            }
            callback.onFinished(flag1, flag2);
        }

        @Override
        public void onFailure() {
            networkLoader = null;
            if (cachedLoader != null) {
                cachedLoader.stop();
            }
            callback.onFailure();
        }
    }

    @NonNull
    public final LoadingState<SettingsType> settingsSource;
    @NonNull
    public final LoaderFactory<ArticleType, SettingsType> loaderFactory;

    @Nullable
    public Loader<ArticleType> cachedLoader;

    @Nullable
    public ArticleLoader<ArticleType, SettingsType>.CacheLoadTask pendingTask;

    @Nullable
    public Loader<ArticleType> pendingLoader;

    @Nullable
    public Loader<ArticleType> networkLoader;

    /**
     * True while a settings callback registration is outstanding. markDirty registers again only
     * after onLoaded has cleared it, so repeated calls while waiting call addCallback once.
     */
    public boolean dirty;

    public boolean settingsSet;
    @Nullable
    public SettingsType settings;
    @Nullable
    public EnumSet<LoadOption.Option> filters;

    /**
     * Last content type seen in a NewsFeedConfig; a change sets needsRefresh for the next full
     * replace.
     */
    @Nullable
    public ContentType sortOrder;
    public boolean needsRefresh;

    public Loader.Listener<ArticleType> callback;

    public ArticleLoader(@NonNull LoadingState<SettingsType> settingsSource,
                         @NonNull LoaderFactory<ArticleType, SettingsType> loaderFactory) {
        this.settingsSource = settingsSource;
        this.loaderFactory = loaderFactory;
        dirty = true;
        settingsSource.addCallback(this);
    }

    @Override
    public void onLoaded(@Nullable SettingsType newSettings) {
        if (newSettings instanceof NewsFeedConfig) {
            final ContentType contentType = ((NewsFeedConfig) newSettings).params.contentType;
            // The first content type is only recorded. For example, sortOrder A followed by B sets
            // needsRefresh, while A followed by A leaves it unchanged.
            needsRefresh |= sortOrder != null && !sortOrder.equals(contentType);
            sortOrder = contentType;
        }
        // Reset runs before the new settings are stored, because reset clears settings and
        // settingsSet.
        if (cachedLoader != null && (newSettings == null
                || !loaderFactory.isValid(cachedLoader, newSettings))) {
            reset();
        }
        dirty = false;
        settings = newSettings;
        settingsSet = true;
        if (callback == null) {
            return;
        }
        final LoadState loadState = computeFlags();
        if (loadState.cacheNeeded || loadState.networkNeeded) {
            // Takes the cache path, adopting a preload if one exists, with the filters stored by
            // the last refresh; null settings are reported as a failure.
            if (settings != null) {
                loadData(true, filters);
            } else {
                callback.onFailure();
            }
        }
    }

    /**
     * ORs the listener's statuses together: cache is needed if any status asks for it, and network
     * if any asks for network or fallback. Requires a non-null callback.
     */
    @NonNull
    public LoadState computeFlags() {
        LoadState loadState = new LoadState();
        for (LoadStatus status : callback.computeFlags()) {
            loadState.cacheNeeded |= status.cacheFlag.value;
            loadState.networkNeeded |= status.networkFlag.value || status.fallbackFlag.value;
        }
        return loadState;
    }

    /**
     * cachedLoader is stopped but kept attached to the listener. The network load is dropped, so
     * if it later reports finishing, it clears cachedLoader and forwards nothing.
     */
    @Override
    public void stop() {
        if (cachedLoader != null) {
            cachedLoader.stop();
        }
        if (networkLoader != null) {
            networkLoader.stop();
            networkLoader = null;
        }
    }

    @Override
    public void clear() {
        if (pendingLoader != null) {
            pendingLoader.stop();
        }
        pendingLoader = null;
        pendingTask = null;
    }

    /**
     * Redirects cachedLoader as well. An in-flight network load keeps its own task and reaches the
     * new listener when it finishes.
     */
    @Override
    public void setListener(@NonNull Loader.Listener<ArticleType> listener) {
        callback = listener;
        if (cachedLoader != null) {
            cachedLoader.setListener(listener);
        }
    }

    /**
     * Keeps at most one preload at a time. Without settings it waits for them instead, and it does
     * not start the preload once they arrive.
     */
    @Override
    public void load(@Nullable EnumSet<LoadOption.Option> filters) {
        if (pendingLoader != null) {
            return;
        }
        if (settingsSet && settings != null) {
            pendingLoader = loaderFactory.create(settings);
            pendingTask = new CacheLoadTask();
            pendingLoader.setListener(pendingTask);
            pendingLoader.refresh(filters);
        }
        else {
            markDirty();
        }
    }

    @Override
    public void refresh(@Nullable EnumSet<LoadOption.Option> filters) {
        // Ignored without a listener (computeFlags asks it), while a network load runs, or when no
        // data is needed.
        if (callback == null) {
            return;
        }
        LoadState loadState = computeFlags();
        if (networkLoader != null
                || (!loadState.cacheNeeded && !loadState.networkNeeded)) {
            return;
        }
        this.filters = filters;
        if (settingsSet && settings != null) {
            if (networkLoader == null) {
                // Past the early return, a false cacheNeeded means the network is needed, so an
                // existing cachedLoader refreshes in place. Otherwise loadData starts a load; for
                // example, cacheNeeded true goes through the preload path.
                if (!loadState.cacheNeeded && cachedLoader != null) {
                    if (loadState.networkNeeded) {
                        cachedLoader.refresh(filters);
                    }
                } else {
                    loadData(loadState.cacheNeeded, filters);
                }
            }
        } else {
            markDirty();
        }
    }

    /**
     * Requires non-null settings, because create takes them. When withCache is false it also needs
     * a listener to read the shown items from.
     */
    public void loadData(boolean withCache, @Nullable EnumSet<LoadOption.Option> filters) {
        // The old cachedLoader is stopped but stays set until the new load finishes and replaces
        // it.
        if (cachedLoader != null) {
            cachedLoader.stop();
        }
        if (withCache && pendingLoader != null && pendingTask != null) {
            networkLoader = pendingLoader;
            final NetworkLoadTask task = new NetworkLoadTask(pendingTask.items,
                    pendingTask.replaceAll);
            networkLoader.setListener(task);
            // A preload that has already finished is replayed at once, forwarding its items as if
            // the network load had just completed.
            if (pendingTask.loaded) {
                task.onFinished(pendingTask.flag1, pendingTask.flag2);
            }
            pendingLoader = null;
            pendingTask = null;
        } else {
            networkLoader = loaderFactory.create(settings);
            // A cache load starts empty so that its results replace the list; otherwise the shown
            // items seed the task.
            final List<ArticleType> cachedItems = withCache ? Collections.emptyList()
                    : callback.getItems();
            final NetworkLoadTask task = new NetworkLoadTask(cachedItems);
            networkLoader.setListener(task);
            networkLoader.refresh(filters);
        }
    }

    public void markDirty() {
        if (!dirty) {
            dirty = true;
            settingsSource.addCallback(this);
        }
    }

    /**
     * Drops the settings and both loaders, empties the listener with needsRefresh true, and waits
     * for settings again if data is still needed. The preload is left untouched.
     */
    public void reset() {
        settingsSet = false;
        settings = null;
        if (cachedLoader != null) {
            cachedLoader.stop();
            cachedLoader = null;
        }
        if (networkLoader != null) {
            networkLoader.stop();
            networkLoader = null;
        }
        if (callback == null) {
            return;
        }
        callback.replaceItems(Collections.emptyList(), true);
        LoadState loadState = computeFlags();
        if (loadState.cacheNeeded || loadState.networkNeeded) {
            markDirty();
        }
    }

    @Override
    public void onFailed() {
        // With no settings or no cachedLoader there is nothing to keep, so everything is reset.
        // Otherwise the shown data stays and settings are requested again.
        if (settings == null || cachedLoader == null) {
            reset();
            return;
        }
        settingsSet = false; // invalidate the last retrieved settings object
        markDirty();
    }
}
