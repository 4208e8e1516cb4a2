/*
 * Builds the ordered lists of tab items that the feed sources hand out and pushes changes to their
 * callbacks. Each BaseFeed subclass assembles items in a fixed order: pinned tab, top news, sport
 * and RSS sources, then feed-state categories. Items come from the shared itemCache, so equal tabs
 * keep the same object. A feed joins the provider's listeners when it gains its first callback and
 * leaves after its last. updateFeedType derives tabType from whether any feed is active, and mode
 * changes, card events, feed-state changes and the start_page_tabs preference all lead to
 * refreshAll.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Supplies the feed sources for the news tabs and keeps them refreshed. Sources and config-keyed
 * items are held weakly, so each lives only as long as a caller keeps it.
 */
public final class NewsTabProvider implements FeedSourceProvider {

    /**
     * One observer object serves both the feed-state value and the notifications listener;
     * updateFeedType adds and removes this exact instance.
     */
    @NonNull
    public final Callbacks callbacks = new Callbacks();
    @Nullable
    public WeakReference<CallbackRegistry> defaultRef;
    @Nullable
    public WeakReference<CallbackRegistry> followingRef;

    @Nullable
    public WeakReference<CallbackRegistry> localRef;

    /**
     * Keys are FeedConfig2 objects, the literal "top_news", or canonical "sport<id>"/"rss<id>"
     * strings; an entry can drop out once nothing else references its key.
     */
    @NonNull
    public final WeakHashMap<Object, KeyedItem> itemCache = new WeakHashMap<>();

    // Holds one instance per "sport"/"rss" key so its itemCache entry stays reachable.
    private final HashMap<String, String> sourceKeys = new HashMap<>();

    /**
     * Returns the first String instance stored for equal text, so a freshly built "sport12" is
     * swapped for the key object the WeakHashMap already holds. Entries are never removed from
     * sourceKeys.
     */
    private String canonicalKey(String key) {
        String existing = sourceKeys.get(key);
        if (existing == null) {
            sourceKeys.put(key, key);
            existing = key;
        }
        return existing;
    }

    /**
     * Fetched lazily by getFeedManager and cleared by updateFeedType when leaving the mode with
     * ordinal 2, so the next call fetches it again.
     */
    @Nullable
    private LazyValue2<FeedState> feedHolder;

    @Nullable
    public WeakReference<CallbackRegistry> subscriptionRef;


    /**
     * The mode the provider last synced to; it starts at None and changes only in updateFeedType.
     */
    @NonNull
    public FeedMode tabType = FeedMode.None;


    /**
     * Holds the feeds that currently have at least one callback; refreshAll and updateFeedType
     * walk it.
     */
    @NonNull
    public final ListenerList<BaseFeed> listeners = new ListenerList<>();

    public final class FilteredSource extends PredicateFeed {

        public FilteredSource(FeedFilter feedFilter) {
            super(feedFilter);
        }
    }

    /**
     * Returns the cached item for config or creates one, with the id prefix picking the type:
     * "social" gives an ItemInfoWrapper, "clip_" a ClipItem, and anything else a TabItem. On a hit
     * the existing item is updated in place, so callers keep the same object. The casts assume a
     * key's id prefix still matches the type stored for it.
     */
    public static KeyedItem getCategoryItem(NewsTabProvider provider, FeedConfig2 config) {
        WeakHashMap<Object, KeyedItem> weakHashMap = provider.itemCache;
        KeyedItem keyedItem = weakHashMap.get(config);
        if (keyedItem == null) {
            if (config.id.startsWith("social")) {
                ItemInfoWrapper itemInfoWrapper = new ItemInfoWrapper();
                itemInfoWrapper.info = config;
                keyedItem = itemInfoWrapper;
            } else if (config.id.startsWith("clip_")) {
                ClipItem clipItem = new ClipItem();
                clipItem.config = config;
                keyedItem = clipItem;
            } else {
                keyedItem = new TabItem(config);
            }
            weakHashMap.put(config, keyedItem);
        } else if (config.id.startsWith("social")) {
            ((ItemInfoWrapper) keyedItem).info = config;
        } else if (config.id.startsWith("clip_")) {
            ((ClipItem) keyedItem).config = config;
        } else {
            TabItem categoryItem = (TabItem) keyedItem;
            // TextUtils.equals treats two null names as equal, so a TabItem keeps its identity
            // unless the name text changes.
            if (TextUtils.equals(config.name, categoryItem.config.name)) {
                categoryItem.config = config;
                categoryItem.item = config;
            } else {
                // A changed name needs a fresh item instead of an updated one
                keyedItem = new TabItem(config);
                // Removing first makes the new config the map's key; a plain put on an equal key
                // would keep the old key object and replace only the value.
                weakHashMap.remove(config);
                weakHashMap.put(config, keyedItem);
            }
        }
        return keyedItem;
    }

    /**
     * Returns the LocalCitySource still referenced by someone, or else creates one. The provider
     * holds it only weakly, so a dropped source is rebuilt with no cached items or header.
     */
    @NonNull
    public final CallbackRegistry getDefaultSource() {
        CallbackRegistry source;
        WeakReference<CallbackRegistry> weakReference = this.subscriptionRef;
        if (weakReference == null) {
            source = null;
        } else {
            source = weakReference.get();
        }
        if (source != null) {
            return source;
        }
        LocalCitySource localCitySource = new LocalCitySource();
        this.subscriptionRef = new WeakReference<>(localCitySource);
        return localCitySource;
    }

    /**
     * Caches the backend's feed-state holder on first use. Its value may be null, which
     * buildItems, buildHeader and hasPinnedTab treat as no categories.
     */
    public final LazyValue2<FeedState> getFeedManager() {
        if (this.feedHolder == null) {
            this.feedHolder = App.appState().getNewsFeedBackend().getFeedStateValue();
        }
        return this.feedHolder;
    }

    /**
     * Uses the same weak caching as getDefaultSource, yielding a FilteredSource over a new default
     * FeedFilter.
     */
    @NonNull
    public final CallbackRegistry getFilteredSource() {
        CallbackRegistry source;
        WeakReference<CallbackRegistry> weakReference = this.localRef;
        if (weakReference == null) {
            source = null;
        } else {
            source = weakReference.get();
        }
        if (source != null) {
            return source;
        }
        FilteredSource filteredSource = new FilteredSource(new FeedFilter());
        this.localRef = new WeakReference<>(filteredSource);
        return filteredSource;
    }

    /**
     * Uses the same weak caching, yielding a CountrySource.
     */
    @NonNull
    public final CallbackRegistry getFollowingSource() {
        CallbackRegistry source;
        WeakReference<CallbackRegistry> weakReference = this.followingRef;
        if (weakReference == null) {
            source = null;
        } else {
            source = weakReference.get();
        }
        if (source != null) {
            return source;
        }
        CountrySource countrySource = new CountrySource();
        this.followingRef = new WeakReference<>(countrySource);
        return countrySource;
    }

    /**
     * Writes the user's arrangement back. In NewsFeed mode the category configs, in list order,
     * and the selected subset go to categoryUpdater.reorder. Then each sport and RSS item's buffer
     * is focused or unfocused according to whether that item is selected.
     */
    public final void applyFeedState(@NonNull ArrayList items, @NonNull ArrayList selectedItems) {
        FeedConfig2 config;
        if (this.tabType == FeedMode.NewsFeed) {
            ArrayList configs = new ArrayList(items.size());
            HashSet selectedConfigs = new HashSet(selectedItems.size());
            Iterator<KeyedItem> it = items.iterator();
            while (it.hasNext()) {
                KeyedItem next = it.next();
                if (next instanceof TabItem) {
                    config = ((TabItem) next).config;
                    // The all_publishers tab is left out of the reorder list.
                    if (config.id.equals("all_publishers")) {
                        continue;
                    }
                } else if (next instanceof ItemInfoWrapper) {
                    config = ((ItemInfoWrapper) next).info;
                } else if (!(next instanceof ClipItem)) {
                    continue;
                } else {
                    config = ((ClipItem) next).config;
                }
                configs.add(config);
                if (selectedItems.contains(next)) {
                    selectedConfigs.add(config);
                }
            }
            App.appState().getNewsFeedBackend().categoryUpdater.reorder(configs, selectedConfigs);
        }
        // This pass runs in every mode, and items with no buffer under their id are skipped.
        Iterator<KeyedItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            KeyedItem item = iterator.next();
            if (item instanceof SportFeedItem) {
                SportFeedItem sportFeedItem = (SportFeedItem) item;
                SharedBuffer source = App.notifications().findBuffer(sportFeedItem.sportId);
                if (source != null) {
                    source.setFocused(selectedItems.contains(sportFeedItem));
                }
            } else if (item instanceof CardKey) {
                SharedBuffer source = App.notifications().findBuffer(((CardKey) item).cardId);
                if (source != null) {
                    source.setFocused(selectedItems.contains(item));
                }
            }
        }
    }


    /**
     * The mode is the ModeController's current mode when at least one feed is active, and None
     * otherwise. On a change the shared observer is detached from the feed-state holder when
     * leaving ordinal 2 and attached when entering NewsFeed. When the mode is unchanged the call
     * returns early.
     */
    public final void updateFeedType() {
        FeedMode feedMode;
        ListenerList<BaseFeed> listenerList = this.listeners;
        FeedMode defaultMode = FeedMode.None;
        ListenerList.ListenerIterator iterator = MultiListener.createInstance(listenerList, listenerList);
        if (iterator.hasNext()) {
            iterator.next();
            ModeController modeController = AppSettings.getModeController();
            modeController.ensureInitialized();
            feedMode = modeController.mode;
        } else {
            feedMode = defaultMode;
        }
        if (this.tabType == feedMode) {
            return;
        }
        int ordinal = this.tabType.ordinal();
        Callbacks observer = this.callbacks;
        // Dropping feedHolder here makes getFeedManager fetch the holder again the next time it is
        // needed.
        if (ordinal == 2) {
            LazyValue2<FeedState> holder = this.feedHolder;
            if (holder != null) {
                holder.observers.remove(observer);
                this.feedHolder = null;
            }
        }
        this.tabType = feedMode;
        LazyValue2<FeedState> feedManager = feedMode == FeedMode.NewsFeed ? getFeedManager() : null;
        if (feedManager != null) {
            feedManager.addObserver(observer);
        }
    }

    /**
     * One tab list with its own set of subscribers. While it has subscribers it caches items and
     * header and is registered in the provider's listeners. Without subscribers, every read
     * rebuilds them.
     */
    public abstract class BaseFeed implements CallbackRegistry {
        @Nullable
        public AuthorizedDomainsConfig cachedHeader;
        @Nullable
        public ArrayList<KeyedItem> items;
        @NonNull
        public final HashSet listeners = new HashSet();

        public BaseFeed() {
        }

        /**
         * Items come in this order: pinned tab, top-news item, sport and RSS entries in loadItems
         * order, then feed-state categories when the mode's ordinal is 2. Sources with status 1 or
         * an empty name are left out.
         */
        public final ArrayList<KeyedItem> buildItems() {
            ArrayList result = new ArrayList();
            if (hasPinnedTab()) {
                result.add(NewsTabProvider.getCategoryItem(NewsTabProvider.this, FeedConfig2.createPinned()));
            }
            if (includesTopNews()) {
                NewsTabProvider provider = NewsTabProvider.this;
                WeakHashMap<Object, KeyedItem> weakHashMap = provider.itemCache;
                // The key is a string literal and stays referenced, so this weak-map entry is not
                // dropped.
                KeyedItem keyedItem = weakHashMap.get("top_news");
                if (keyedItem == null) {
                    keyedItem = new TopNewsItem();
                    weakHashMap.put("top_news", keyedItem);
                }
                result.add(keyedItem);
            }
            ArrayList sourceItems = new ArrayList();
            for (SourceInfo sourceInfo : (ArrayList<SourceInfo>) loadItems()) {
                if (sourceInfo instanceof SportSource) {
                    SportSource sportSource = (SportSource) sourceInfo;
                    if (sportSource.status != 1 && !TextUtils.isEmpty(sportSource.name)) {
                        NewsTabProvider provider = NewsTabProvider.this;
                        String name = sportSource.name;
                        int id = sportSource.id;
                        // Sport 7 gives the text "sport7", and canonicalKey hands back the
                        // instance already stored for that text.
                        String key = provider.canonicalKey("sport" + id);
                        WeakHashMap<Object, KeyedItem> cache = provider.itemCache;
                        KeyedItem keyedItem = cache.get(key);
                        if (keyedItem == null) {
                            keyedItem = new SportFeedItem(id, name);
                            cache.put(key, keyedItem);
                        }
                        sourceItems.add(keyedItem);
                    }
                } else if (sourceInfo instanceof RssSource) {
                    RssSource rssSource = (RssSource) sourceInfo;
                    if (rssSource.status != 1 && !TextUtils.isEmpty(rssSource.name)) {
                        NewsTabProvider provider = NewsTabProvider.this;
                        String name = rssSource.name;
                        int id = rssSource.id;
                        String key = provider.canonicalKey("rss" + id);
                        WeakHashMap<Object, KeyedItem> cache = provider.itemCache;
                        KeyedItem keyedItem = cache.get(key);
                        if (keyedItem == null) {
                            keyedItem = new CardKey(id, name);
                            cache.put(key, keyedItem);
                        }
                        sourceItems.add(keyedItem);
                    }
                }
            }
            result.addAll(sourceItems);
            ModeController modeController = AppSettings.getModeController();
            modeController.ensureInitialized();
            // Categories are added only when the feed state exists; a null value adds nothing.
            if (modeController.mode.ordinal() == 2) {
                ArrayList categoryItems = new ArrayList();
                FeedState feedState = NewsTabProvider.this.getFeedManager().value;
                if (feedState != null) {
                    for (FeedConfig2 config : selectItems(feedState)) {
                        categoryItems.add(NewsTabProvider.getCategoryItem(NewsTabProvider.this, config));
                    }
                }
                result.addAll(categoryItems);
            }
            return result;
        }

        /**
         * The header is the feed state's authorized domains, and only in the mode with ordinal 2
         * once the state is present; otherwise it is null.
         */
        @Nullable
        public final AuthorizedDomainsConfig buildHeader() {
            ModeController modeController = AppSettings.getModeController();
            modeController.ensureInitialized();
            if (modeController.mode.ordinal() != 2) {
                return null;
            }
            FeedState feedState = NewsTabProvider.this.getFeedManager().value;
            if (feedState != null) {
                return feedState.authorizedDomains;
            }
            return null;
        }

        /**
         * True when the feed state's categories list either pinned config; subclasses without a
         * pinned tab override this to return false.
         */
        public boolean hasPinnedTab() {
            FeedState feedState = NewsTabProvider.this.getFeedManager().value;
            if (feedState == null) {
                return false;
            }
            FeedConfig2 pinned = FeedConfig2.PINNED_PRIMARY;
            List<FeedConfig2> list = feedState.categories;
            if (list.contains(pinned) || list.contains(FeedConfig2.PINNED_SECONDARY)) {
                return true;
            }
            return false;
        }

        public abstract boolean includesTopNews();

        @NonNull
        public abstract ArrayList loadItems();

        /**
         * Rebuilds items and header, and notifies callbacks only when either one differs from the
         * cached copy by equals (null-aware for the header). The new pair is then cached.
         */
        public final void refresh() {
            ArrayList<KeyedItem> newItems = buildItems();
            AuthorizedDomainsConfig header = buildHeader();
            if (!((header == null) ? this.cachedHeader == null : header.equals(this.cachedHeader)) || !newItems.equals(this.items)) {
                this.items = newItems;
                this.cachedHeader = header;
                // Iterating over a copy lets a callback add or remove callbacks during
                // notification without a ConcurrentModificationException.
                for (Object callback : new HashSet(this.listeners)) {
                    ((CallbackRegistry.Callback) callback).onChanged();
                }
            }
        }

        @NonNull
        public abstract Collection<FeedConfig2> selectItems(@NonNull FeedState feedState);

        @Override
        @Nullable
        public final AuthorizedDomainsConfig getActive() {
            // Without subscribers the cache is not kept current, so a fresh header is built
            // instead.
            if (this.listeners.isEmpty() || this.cachedHeader == null) {
                return buildHeader();
            }
            return this.cachedHeader;
        }

        @Override
        @NonNull
        public final ArrayList getItems() {
            // Same rule as getActive: the cached list is used only while there are subscribers and
            // it has been filled.
            if (this.listeners.isEmpty() || this.items == null) {
                return buildItems();
            }
            return this.items;
        }

        /**
         * On the first subscriber the caches are filled, then the feed joins the provider's
         * listeners and the mode is recomputed, so updateFeedType counts this feed as active. The
         * callback is added last, so that first refresh does not notify it.
         */
        @Override
        public final void addCallback(@NonNull CallbackRegistry.Callback callback) {
            HashSet subscribers = this.listeners;
            if (subscribers.isEmpty()) {
                refresh();
                NewsTabProvider provider = NewsTabProvider.this;
                provider.listeners.addObserver(this);
                provider.updateFeedType();
            }
            subscribers.add(callback);
        }

        /**
         * Removing the last subscriber unregisters the feed and recomputes the mode. Old caches
         * stay, but getItems and getActive bypass them while there are no subscribers.
         */
        @Override
        public final void removeCallback(@NonNull CallbackRegistry.Callback callback) {
            HashSet subscribers = this.listeners;
            subscribers.remove(callback);
            if (subscribers.isEmpty()) {
                NewsTabProvider provider = NewsTabProvider.this;
                provider.listeners.removeObserver(this);
                provider.updateFeedType();
            }
        }
    }
    /**
     * Covers all sources from getSources(true) plus top news, and takes its categories from
     * extraCategories instead of categories.
     */
    public final class CountrySource extends DefaultFeed {
        public CountrySource() {
            super();
        }

        @Override
        @NonNull
        public final ArrayList loadItems() {
            return App.notifications().getSources(true);
        }

        @Override
        @NonNull
        public final Collection<FeedConfig2> selectItems(@NonNull FeedState feedState) {
            // Always-shown configs are dropped from this tab's categories.
            ArrayList categories = new ArrayList(feedState.extraCategories);
            ArrayList<FeedConfig2> result = new ArrayList<>(categories.size());
            Iterator it = categories.iterator();
            while (it.hasNext()) {
                FeedConfig2 config = (FeedConfig2) it.next();
                if (!NewsTabProvider.isAlwaysShown(config)) {
                    result.add(config);
                }
            }
            return result;
        }

        @Override
        public final boolean includesTopNews() {
            return true;
        }
    }

    /**
     * Has no pinned tab and no top news. Its categories are those in feedState.categories that
     * pass the filter, in their original order.
     */
    public abstract class PredicateFeed extends BaseFeed {
        @NonNull
        public final FeedFilter filter;

        public PredicateFeed(@NonNull FeedFilter feedFilter) {
            super();
            this.filter = feedFilter;
        }

        @Override
        public final boolean hasPinnedTab() {
            return false;
        }

        @Override
        public final boolean includesTopNews() {
            return false;
        }

        @Override
        @NonNull
        public final ArrayList loadItems() {
            return App.notifications().getSources(true);
        }

        @Override
        @NonNull
        public final Collection<FeedConfig2> selectItems(@NonNull FeedState feedState) {
            ArrayList categories = new ArrayList(feedState.categories);
            ArrayList<FeedConfig2> result = new ArrayList<>(categories.size());
            Iterator it = categories.iterator();
            while (it.hasNext()) {
                FeedConfig2 config = (FeedConfig2) it.next();
                if (this.filter.test(config)) {
                    result.add(config);
                }
            }
            return result;
        }
    }

    public abstract class DefaultFeed extends BaseFeed {

        public DefaultFeed() {
            super();
        }
    }

    /**
     * Resyncs tabType and the feed-state observer before every active feed rebuilds.
     */
    public final class ModeListener implements ModeController.ModeListener {
        @Override
        public final void onModeChanged(@NonNull FeedMode feedMode) {
            NewsTabProvider.this.updateFeedType();
            refreshAll(NewsTabProvider.this);
        }
    }
    /**
     * Like CountrySource, but uses getSources(false) and the main categories list, minus
     * always-shown configs.
     */
    public final class LocalCitySource extends BaseFeed {
        public LocalCitySource() {
            super();
        }

        @Override
        public final boolean includesTopNews() {
            return true;
        }

        @Override
        @NonNull
        public final ArrayList loadItems() {
            return App.notifications().getSources(false);
        }

        @Override
        @NonNull
        public final Collection<FeedConfig2> selectItems(@NonNull FeedState feedState) {
            ArrayList categories = new ArrayList(feedState.categories);
            ArrayList<FeedConfig2> result = new ArrayList<>(categories.size());
            Iterator it = categories.iterator();
            while (it.hasNext()) {
                FeedConfig2 config = (FeedConfig2) it.next();
                if (!NewsTabProvider.isAlwaysShown(config)) {
                    result.add(config);
                }
            }
            return result;
        }
    }

    /**
     * A disabled item whose label follows the mode: news_for_you in NewsFeed mode,
     * news_top_stories otherwise.
     */
    public static final class TopNewsItem extends KeyedItem {
        @Override
        public final boolean isEnabled() {
            return false;
        }

        @Override
        @NonNull
        public final String getKey() {
            return "topnews";
        }


        @Override
        @NonNull
        public final String getDisplayName() {
            ModeController modeController = AppSettings.getModeController();
            modeController.ensureInitialized();
            return App.appContext.getString(modeController.mode == FeedMode.NewsFeed ? R.string.news_for_you : R.string.news_top_stories);
        }
    }

    /**
     * A feed-state change only refreshes; card attach, update and detach also resync the mode
     * first.
     */
    public final class Callbacks implements LazyValue2.FeedObserver, AdapterHolder.AdapterListener {
        @Override
        public final void onChanged() {
            NewsTabProvider.refreshAll(NewsTabProvider.this);
        }

        @Override
        public final void onCardAttached(@NonNull SharedBuffer sharedBuffer) {
            NewsTabProvider.this.updateFeedType();
            NewsTabProvider.refreshAll(NewsTabProvider.this);
        }

        @Override
        public final void onCardUpdated(@NonNull SharedBuffer sharedBuffer) {
            NewsTabProvider.this.updateFeedType();
            NewsTabProvider.refreshAll(NewsTabProvider.this);
        }

        @Override
        public final void onCardDetached(@NonNull SharedBuffer sharedBuffer) {
            NewsTabProvider.this.updateFeedType();
            NewsTabProvider.refreshAll(NewsTabProvider.this);
        }
    }

    /**
     * Sources and top news only, with no pinned tab and an empty category list.
     */
    public final class SubscriptionsSource extends BaseFeed {

        public SubscriptionsSource() {
            super();
        }

        @Override
        public final boolean hasPinnedTab() {
            return false;
        }

        @Override
        public final boolean includesTopNews() {
            return true;
        }

        @Override
        @NonNull
        public final ArrayList loadItems() {
            return App.notifications().getSources(true);
        }

        @Override
        @NonNull
        public final Collection<FeedConfig2> selectItems(@NonNull FeedState feedState) {
            return Collections.emptyList();
        }
    }

    /**
     * Reacts only to the start_page_tabs preference key.
     */
    public final class StartPageListener {
        @Subscribe
        public void onStartPageTabsChanged(PrefChangeEvent prefChangeEvent) {
            if ("start_page_tabs".equals(prefChangeEvent.key)) {
                NewsTabProvider.this.updateFeedType();
                refreshAll(NewsTabProvider.this);
            }
        }
    }

    /**
     * Calls refresh on each active feed, and each one notifies its callbacks only if its items or
     * header changed.
     */
    public static void refreshAll(NewsTabProvider provider) {
        ListenerList<BaseFeed> listenerList = provider.listeners;
        ListenerList.ListenerIterator iterator = MultiListener.createInstance(listenerList, listenerList);
        while (iterator.hasNext()) {
            ((BaseFeed) iterator.next()).refresh();
        }
    }
    /**
     * Registers the mode, notification and event listeners that drive all later updates.
     */
    public NewsTabProvider() {
        ModeListener modeListener = new ModeListener();
        AppSettings.getModeController().addListener(modeListener);
        App.notifications().addListener(this.callbacks);
        EventDispatcher2.register(new StartPageListener());
        updateFeedType();
    }

    /**
     * Matches ids video and clip_viral in any case, medias exactly, special configs, and any id
     * starting with city_. These configs are excluded from CountrySource and LocalCitySource
     * categories.
     */
    public static boolean isAlwaysShown(FeedConfig2 config) {
        if (config.id.equalsIgnoreCase("video") || config.id.equalsIgnoreCase("clip_viral") || config.id.equals("medias") || config.isSpecial()) {
            return true;
        }
        if (config.id.startsWith("city_")) {
            return true;
        }
        return false;
    }

}
