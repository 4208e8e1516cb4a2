/*
 * Loads the news feed category list for the current feed request. Stored categories are served
 * while they still match the requested features and host, and otherwise the list is refreshed from
 * the network. Each load is a LoadOperation created by createTask: it registers with the account
 * manager, receives the CachedRequest in onLoaded and chooses between delivering the cache and
 * posting a fetch to the HttpCache queue. In onResult it rewrites the categories table and several
 * newsfeed preferences before delivering. The loader-wide firstLoad flag makes the first load
 * fetch even after a cached delivery, and reorder queues a CategoryOrderCallback through
 * addCallback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class NewsfeedCategoriesLoader extends LoadingState<NewsfeedCategories> {

    @NonNull
    public final com.opera.android.http.HttpCache requestQueue;
    public final NewsFeedStore newsFeedStore;
    public final RecommendationServices recommendationServices;
    /**
     * Holds the latest callback created by reorder; it is left unchanged when reorder finds no
     * session.
     */
    public CategoryOrderCallback categoryOrderCallback;
    /**
     * Stays true until any operation delivers. While it is true, a valid cache is delivered and a
     * fetch is still posted.
     */
    public boolean firstLoad = true;
    public final AccountManager2 accountManager;

    public NewsfeedCategoriesLoader(@NonNull NewsFeedStore newsFeedStore, @NonNull ConnectivityMonitor taskRunner, @NonNull RecommendationServices recommendationServices, @NonNull AccountManager2 eventBus, @NonNull com.opera.android.http.HttpCache requestQueue) {
        super(taskRunner);
        this.newsFeedStore = newsFeedStore;
        this.recommendationServices = recommendationServices;
        this.accountManager = eventBus;
        this.requestQueue = requestQueue;
    }

    @Override
    @NonNull
    public final Cancellable createTask(@NonNull ResultCallback callback) {
        return new LoadOperation(callback);
    }

    /**
     * Works on shallow copies of both collections, so later edits by the caller do not reach the
     * queued callback. Nothing is queued when the backend's source loader holds no request yet.
     */
    public final void reorder(@NonNull List caches, @NonNull HashSet domains) {
        ArrayList cachesCopy = new ArrayList<>(caches);
        HashSet domainsCopy = new HashSet(domains);
        CachedRequest session = App.appState().getNewsFeedBackend().sourceLoader.value;
        if (session == null) {
            return;
        }
        CategoryOrderCallback categoryOrderCallback = new CategoryOrderCallback(this, this, session, cachesCopy, domainsCopy);
        this.categoryOrderCallback = categoryOrderCallback;
        addCallback(categoryOrderCallback);
    }

    public final class LoadOperation implements Cancellable, LoadCallback, CategoryManifestLoader.ManifestCallback {
        public final ResultCallback callback;
        public CachedRequest request;
        /**
         * delivered guards against a second callback. persistent is set once a fetch returns
         * nothing over an invalid cache, so a later onFailed does not cancel the loader. cancelled
         * makes every entry point return early.
         */
        public boolean delivered;
        public boolean persistent;
        public boolean cancelled;
        public final NewsfeedCategoriesLoader loader = NewsfeedCategoriesLoader.this;

        /**
         * Registers itself with the account manager as soon as it is created.
         */
        public LoadOperation(ResultCallback callback) {
            this.callback = callback;
            (NewsfeedCategoriesLoader.this.accountManager).addListener(this);
        }

        @Override
        public final void onLoaded(@Nullable Object object) {
            CachedRequest request = (CachedRequest) object;
            if (this.cancelled) return;

            if (request == null) {
                deliver(null);
                return;
            }

            this.request = request;
            // Read before deliverCached, because deliver clears firstLoad; reading it afterwards
            // would always skip the refresh. With an invalid cache the load only fetches; with a
            // valid cache on the first load it delivers the cache and then fetches; otherwise it
            // delivers the cache only.
            boolean running = NewsfeedCategoriesLoader.this.firstLoad;
            if (!isCacheValid()) {
                AsyncCallRunnable2 task = new AsyncCallRunnable2(this);
                NewsfeedCategoriesLoader.this.requestQueue.post(task);
                return;
            }

            deliverCached();
            if (!running) {
                return;
            }

            AsyncCallRunnable2 task = new AsyncCallRunnable2(this);
            NewsfeedCategoriesLoader.this.requestQueue.post(task);
        }

        @Override
        public final void onResult(@Nullable ArrayList categories, @Nullable String cid, @Nullable ArrayList topPublishers, @Nullable ArrayList otherPublishers, @Nullable HashSet domains) {
            if (this.cancelled) return;

            // No categories came back. A valid cache is delivered unless this operation already
            // delivered it on the first load; otherwise the load ends with null and onFailed will
            // no longer cancel the loader.
            if (categories == null) {
                if (isCacheValid()) {
                    if (this.delivered) return;
                    deliverCached();
                } else {
                    this.persistent = true;
                    deliver(null);
                }
            } else {
                CachedRequest request = this.request;
                FeedEndpoint endpoint = request.endpoint;
                NewsFeedConfig2.Features config = request.features;
                AuthorizedDomainsConfig host = endpoint.languageRegion;

                NewsFeedStore store = NewsfeedCategoriesLoader.this.newsFeedStore;
                PrefFile.MmkvPreferences mmkvPreferences = App.cookieManager(PrefFile.NEWSFEED);
                PrefFile.MmkvPreferences.MmkvEditor editor = mmkvPreferences.new MmkvEditor();
                editor.putString("categories_features_big_int", config.value.toString());
                editor.apply(true);
                ArrayList storedChannels = store.loadChannels(false, false);
                ArrayList selectedChannels = store.loadChannels(false, true);
                // Server categories come first, then stored ones, and the LinkedHashSet keeps the
                // first copy of each.
                LinkedHashSet merged = new LinkedHashSet();
                merged.addAll(categories);
                merged.addAll(storedChannels);

                ArrayList stored = null;
                // The user's saved order for this host is a list of ids joined by a comma and a
                // zero-width space. Ids with no match in merged are dropped, so ids b and a saved
                // in that order give [b, a] when both are present.
                String hashed = App.cookieManager(PrefFile.NEWSFEED).getString("known_user_sorted_categories_" + host.toString(), null);
                if (!TextUtils.isEmpty(hashed)) {
                    String[] hashedCategories = hashed.split(",\u200b");
                    if (hashedCategories.length > 0) {
                        stored = new ArrayList();
                        HashMap byId = new HashMap();
                        for (FeedConfig2 category : (Set<FeedConfig2>) merged) {
                            byId.put(category.id, category);
                        }
                        for (String name : hashedCategories) {
                            FeedConfig2 category = (FeedConfig2) byId.get(name);
                            if (category != null) {
                                stored.add(category);
                            }
                        }
                    }
                }

                ArrayList feedOrder = ListUtils.orderBy(categories, stored);
                // Ordered categories come first, and any merged ones not already included follow,
                // each appearing once.
                LinkedHashSet allCategories = new LinkedHashSet();
                allCategories.addAll(feedOrder);
                allCategories.addAll(merged);

                ArrayList values = new ArrayList(allCategories.size());
                int position = 0;
                // Positions run 0, 1, 2 and so on in set order. supported means the server
                // returned the category. featured follows defaultSelected for categories never
                // stored and the saved selection for stored ones, so a stored, unselected category
                // stays unfeatured even if it is selected by default.
                for (FeedConfig2 category : (Set<FeedConfig2>) allCategories) {
                    boolean wasStored = storedChannels.contains(category);
                    boolean supported = categories.contains(category);
                    boolean featured = !wasStored && category.defaultSelected || wasStored && selectedChannels.contains(category);
                    int nextPosition = position + 1;
                    values.add(NewsFeedStore.toContentValues(category, supported, featured, position));
                    position = nextPosition;
                }

                Context context = store.context;
                // The table is cleared and refilled in one bulk insert, so rows for categories no
                // longer present disappear.
                context.getContentResolver().delete(CategoriesColumns.CATEGORIES_URI, null, null);
                context.getContentResolver().bulkInsert(CategoriesColumns.CATEGORIES_URI, (android.content.ContentValues[]) values.toArray(new android.content.ContentValues[0]));

                store.cachedChannels = null;  // invalidate cached lists
                store.cachedList = null;

                PrefFile.MmkvPreferences hostPrefs = App.cookieManager(PrefFile.NEWSFEED);
                PrefFile.MmkvPreferences.MmkvEditor hostEditor = hostPrefs.new MmkvEditor();
                // Recorded so that isCacheValid can compare the next request's host against it.
                hostEditor.putString("categories_host", host.toString());
                hostEditor.apply(true);

                PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
                // Writes only when the city has changed; TextUtils.equals treats two nulls as
                // equal.
                if (!TextUtils.equals(prefs.getString("last_located_local_news_city", null), cid)) {
                    // Persist the newly located city
                    PrefFile.MmkvPreferences cityPrefs = App.cookieManager(PrefFile.NEWSFEED);
                    PrefFile.MmkvPreferences.MmkvEditor cityEditor = cityPrefs.new MmkvEditor();
                    cityEditor.putString("last_located_local_news_city", cid);
                    cityEditor.apply(true);
                }

                NewsFeedStore topStore = NewsfeedCategoriesLoader.this.newsFeedStore;
                ArrayList topList = topPublishers;
                android.net.Uri topUris = RecommendedLeaguesUris.RECOMMENDED_LEAGUES_URI;
                // Top publishers and other publishers are saved under two separate content URIs.
                topStore.savePublishers(topList, topUris);
                NewsFeedStore otherStore = NewsfeedCategoriesLoader.this.newsFeedStore;
                ArrayList otherList = otherPublishers;
                android.net.Uri otherUris = RecommendedCricketLeaguesColumns.RECOMMENDED_CRICKET_LEAGUES_URI;
                otherStore.savePublishers(otherList, otherUris);
                PrefFile.MmkvPreferences domainPrefs = App.cookieManager(PrefFile.NEWSFEED);
                PrefFile.MmkvPreferences.MmkvEditor domainEditor = domainPrefs.new MmkvEditor();
                StringBuilder keyBuilder = new StringBuilder();
                keyBuilder.append("h5_authorized_domains_for_js_api_");
                String hostName = host.toString();
                keyBuilder.append(hostName);
                // Domains are stored per host under a key suffixed with the host string, and a
                // null set is written as null.
                domainEditor.putStringSet(keyBuilder.toString(), domains != null ? new HashSet<String>(domains) : null);
                domainEditor.apply(true);
                CachedRequest current = this.request;
                // Builds the same result as deliverCached from the rewritten store. cachedList is
                // reloaded when it is null, as it was cleared above.
                List<FeedConfig2> cachedChannels = store.getCachedChannels();
                if (store.cachedList == null) {
                    store.cachedList = store.loadChannels(true, true);
                }
                deliver(new NewsfeedCategories(current.endpoint, current.features, current.userId, cachedChannels, store.cachedList));
            }
        }

        @Override
        public final void cancel() {
            this.cancelled = true;
        }

        public final void deliver(@Nullable NewsfeedCategories model) {
            if (this.cancelled) return;

            // A second delivery from the same operation, such as a fresh result after a cached
            // first load, cancels the loader instead of calling back again.
            if (this.delivered) {
                NewsfeedCategoriesLoader.this.cancel();
                return;
            }

            NewsfeedCategoriesLoader.this.firstLoad = false;
            this.delivered = true;
            this.callback.onResult(model);
        }

        public final void deliverCached() {
            // Builds the result from the current request and the store's cached channels, loading
            // the second list lazily when it is null.
            CachedRequest request = this.request;
            FeedEndpoint endpoint = request.endpoint;
            NewsFeedConfig2.Features config = request.features;
            String userId = request.userId;

            java.util.List<FeedConfig2> cachedChannels = NewsfeedCategoriesLoader.this.newsFeedStore.getCachedChannels();
            if (NewsfeedCategoriesLoader.this.newsFeedStore.cachedList == null) {
                NewsfeedCategoriesLoader.this.newsFeedStore.cachedList = NewsfeedCategoriesLoader.this.newsFeedStore.loadChannels(true, true);
            }

            deliver(new NewsfeedCategories(endpoint, config, userId, cachedChannels, NewsfeedCategoriesLoader.this.newsFeedStore.cachedList));
        }

        /**
         * The cache is valid only when cached channels exist, the saved category features equal
         * the requested ones, and the saved host is either absent or equal to the requested one. A
         * null saved host counts as a match.
         */
        public final boolean isCacheValid() {
            NewsFeedStore store = NewsfeedCategoriesLoader.this.newsFeedStore;
            if (((ArrayList) store.getCachedChannels()).isEmpty()) {
                return false;
            }

            NewsFeedConfig2.Features configSaved = NewsFeedStore.loadCategoryFeatures();
            NewsFeedConfig2.Features configRequested = this.request.features;
            if (!configSaved.equals(configRequested)) {
                return false;
            }

            AuthorizedDomainsConfig host = this.request.endpoint.languageRegion;
            String storedHost = App.cookieManager(PrefFile.NEWSFEED).getString("categories_host", null);
            return storedHost == null ? true : storedHost.equals(host.toString());
        }

        @Override
        public final void onFailed() {
            if (!this.persistent) {
                NewsfeedCategoriesLoader.this.cancel();
            }
        }

    }

}
