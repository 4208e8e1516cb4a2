package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

/**
 * App.newsFacade() / App.appState(): the app-wide holder of the news feed, made once on the main
 * thread.
 */
public final class NewsFacade {
    /** The news feed's hub; made on the first call of {@link #getNewsFeedBackend()}. */
    @Nullable
    public NewsFeedBackend newsFeedBackend;
    /** The loader of the recommended languages and editions; made by the first screen that needs it. */
    @Nullable
    public RecommendationsLoader recommendationsLoader;
    @Nullable
    private RecommendationsLocaleController localeController;
    /** The entries each feed (by its key) loaded this session, shown again at once when its list is rebuilt. */
    @NonNull
    public final java.util.Map<ContentRef, java.util.List<FeedEntry>> entries = new java.util.HashMap<>();
    /** The articles the reader opened (App.appState().getHistory()). */
    @NonNull
    private final ArticleHistory history = new ArticleHistory();

    /** The app's holder (App.appState()). */
    @NonNull
    public static NewsFacade getInstance() {
        return App.appState();
    }

    /** The clip server's side of the news feed (its FeedHost), which searches the clips. */
    @NonNull
    public FeedHost getClipManager() {
        return getNewsFeedBackend().feedHost;
    }

    @NonNull
    public ArticleHistory getHistory() {
        return history;
    }

    /** The browsing data the app keeps, once a part that keeps it has set it here; null until then. */
    @Nullable
    public BrowsingDataModel browsingDataModel;

    @Nullable
    public BrowsingDataModel getBrowsingDataModel() {
        return browsingDataModel;
    }

    /** The session of this run: its saved feed items and its navigation. */
    @NonNull
    public SessionManager getSessionManager() {
        return App.sessionManager();
    }

    /**
     * The news feed's hub with its store, account, server client, social host and tracker. Made under a lock: the hub's
     * category load, started while it is made, asks for it from the HttpCache thread and waits for this one.
     */
    @NonNull
    public synchronized NewsFeedBackend getNewsFeedBackend() {
        if (newsFeedBackend == null) {
            Context context = App.appContext;
            NewsFeedStore store = new NewsFeedStore(context);
            ConnectivityMonitor connectivity = ConnectivityMonitor.get(context);
            RecommendationServices services = new RecommendationServices(App.httpClient(), App.cookieManager());
            // The hosts answer and the categories manifest are fetched through (and kept in) a response cache of the feed's own.
            com.opera.android.http.HttpCache manifestCache = new com.opera.android.http.DiskCache(
                    new java.io.File(context.getCacheDir(), "newsfeed_http_cache.db").getPath(), 1024 * 1024);
            // The news hosts (resolved and stored by the preload) and the device's news user id on them.
            PreloadConfigLoader preload = new PreloadConfigLoader(store, connectivity, services, getLocaleController(), manifestCache);
            AccountManager2 account = new AccountManager2(store, connectivity, preload, services.client);
            FeedConfigLoader2 feedConfig = new FeedConfigLoader2(store, connectivity, services, account, App.httpClient());
            FeedHost feedHost = new FeedHost(new CachedRequest2Manager(account, connectivity), feedConfig,
                    new SocialApiFactory(App.okHttpClient()));
            FeedbackTracker tracker = new FeedbackTracker(services, feedHost, account);
            services.feedbackTracker = tracker;
            NewsfeedCategoriesLoader categories = new NewsfeedCategoriesLoader(store, connectivity, services, account, manifestCache);
            newsFeedBackend = new NewsFeedBackend(context, store, account, services, feedHost, tracker, categories);
        }
        return newsFeedBackend;
    }

    /** The loaded feed state of the news feed's hub (null until its categories load). */
    @Nullable
    public FeedState getFeedState() {
        return getNewsFeedBackend().getFeedStateValue().value;
    }

    /** The locale controller of the feed's recommendations, made on first use. */
    @NonNull
    public RecommendationsLocaleController getLocaleController() {
        if (localeController == null) {
            ConnectivityMonitor connectivity = ConnectivityMonitor.get(App.appContext);
            if (recommendationsLoader == null) {
                recommendationsLoader = new RecommendationsLoader(connectivity);
            }
            localeController = new RecommendationsLocaleController(connectivity, recommendationsLoader);
        }
        return localeController;
    }

    @Nullable
    private SubscriptionSource languageSubscriptions;

    /** The editions the onboarding's language grid resolved, made on first use. */
    @NonNull
    public synchronized SubscriptionSource getLanguageSubscriptions() {
        if (languageSubscriptions == null) {
            languageSubscriptions = new SubscriptionSource();
        }
        return languageSubscriptions;
    }

    /** Hands the recommendations' locale state to the callback once it is loaded. */
    public void requestLocaleState(@NonNull LoadCallback<LocaleState> callback) {
        getLocaleController().addCallback(callback);
    }
}
