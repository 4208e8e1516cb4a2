package com.opera.android.news.newsfeed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AccountManager2;
import unnamed.Consumer2;
import unnamed.FeedRequest;
import unnamed.FeedTab;
import unnamed.ReactionType;
import unnamed.FeedConfig2;
import unnamed.FeedHost;
import unnamed.FeedbackTracker;
import unnamed.FriendsPublisherFeed;
import unnamed.AuthorizedDomainsConfig;
import unnamed.FeedItemData;
import unnamed.ImageUrlBuilder;
import unnamed.KeyedEntry;
import unnamed.LocalizeState;
import unnamed.NewsFeedStore;
import unnamed.NewsfeedPublisherLazy;
import unnamed.NewsUiElement;
import unnamed.PrefFile;
import unnamed.Provider;
import unnamed.PublisherCache;
import unnamed.PublisherActions;
import unnamed.PublisherActions2;
import unnamed.PublisherListener;
import unnamed.PublisherSetListener;
import unnamed.RecommendationServices;
import unnamed.ShareManager;
import unnamed.SportsFavorites;
import unnamed.WeatherRecord;

/**
 * The news feed's hub: holds the feed's services (store, account, server requests, social host,
 * feedback tracker, sharing), one publisher list per publisher type, and the reader's current
 * feed state (category, city, selected article).
 */
public class NewsFeedBackend {
    /** The tag of the tab that shows all news. */
    public static final String ALL_NEWS_TAG = "all";

    @NonNull
    public final Context context;
    @NonNull
    public final NewsFeedStore feedSettings;
    @NonNull
    public final AccountManager2 sourceLoader;
    @NonNull
    public final RecommendationServices httpClient;
    @NonNull
    public final FeedHost userInfoSync;
    @NonNull
    public final FeedHost feedHost;
    @NonNull
    public final FeedHost userInfo;
    @NonNull
    public final FeedbackTracker feedbackTracker;
    /** Follow state of football matches, made on first use. */
    public final dagger.Lazy<unnamed.TeamFollowManager> followManager = new dagger.Lazy<unnamed.TeamFollowManager>() {
        private unnamed.TeamFollowManager instance;

        @Override
        public synchronized unnamed.TeamFollowManager get() {
            if (instance == null) {
                instance = new unnamed.TeamFollowManager(PublisherType.TEAM);
            }
            return instance;
        }
    };
    @NonNull
    public final FeedbackTracker feedTracker;
    /** Which social reactions (likes, votes) the current feed config offers. */
    @NonNull
    public final unnamed.SocialFeatureConfig featureConfig = new unnamed.SocialFeatureConfig();
    @NonNull
    public final ShareManager shareManager = new ShareManager();
    @NonNull
    public final ShareManager logger = shareManager;
    /** Articles the reader opened during this run, most recent last. */
    @NonNull
    public final List<Object> openedItems = new ArrayList<>();
    @NonNull
    public final List<NewsArticle> topArticles = new ArrayList<>();
    /** Ids of the articles marked ignored (NewsfeedWebPageListener clears the mark once the article's page reports). */
    private final Set<String> ignoredArticleIds = new LinkedHashSet<>();

    public final void setArticleIgnored(@NonNull NewsArticle article, boolean ignored) {
        if (ignored) {
            ignoredArticleIds.add(article.feedItemMeta.articleId);
        } else {
            ignoredArticleIds.remove(article.feedItemMeta.articleId);
        }
    }
    private final EnumMap<PublisherType, PublisherActions> publisherFeeds = new EnumMap<>(PublisherType.class);
    /** The list of followed topics, the one most screens use, made when first needed. */
    @SuppressWarnings("unchecked")
    private final Lazy<PublisherActions> normalPublishers = new NewsfeedPublisherLazy(this);
    /** The feed's search service (SearchRequester), made on first use; callers cast what get() gives. */
    public final Lazy<Object> topicsProvider = new Lazy<Object>() {
        @Override
        public Object create() {
            return new unnamed.SearchRequester(NewsFeedBackend.this);
        }
    };
    /** The topic and category feed requests of the carousels (NewsFeedRequester), made on first use. */
    public final Lazy<Object> feedRequesterProvider = new Lazy<Object>() {
        @Override
        public Object create() {
            return new unnamed.NewsFeedRequester(NewsFeedBackend.this);
        }
    };
    /** The hot searches the search page offers before typing (SearchSuggestionLoader), made on first use. */
    public final Lazy<Object> searchSuggestionLoader = new Lazy<Object>() {
        @Override
        public Object create() {
            return new unnamed.SearchSuggestionLoader(NewsFeedBackend.this);
        }
    };
    /** Requests the related news of an article (v1/related, RelatedNewsRequest): the related-articles list and the push popup. */
    public final RelatedNewsRequester weatherRequester = new RelatedNewsRequester();

    public final class RelatedNewsRequester {
        /** Without a loaded feed config or a feed id the listener fails at once. */
        public void request(@NonNull NewsArticle article, @NonNull FeedRequest.Listener listener) {
            request(article.meta.feedId, article.meta.requestId, listener);
        }

        public void request(@Nullable String feedId, @Nullable String referRequestId, @NonNull FeedRequest.Listener listener) {
            unnamed.CachedRequest config = sourceLoader.value;
            if (config == null || feedId == null) {
                listener.onFailure(null);
                return;
            }
            new unnamed.RelatedNewsRequest(feedbackTracker, RecommendationServices.defaultOptions, httpClient.client, config,
                    feedId, referRequestId).load(listener, null);
        }
    }

    /** Hands the articles of a related-news request, or its failure, to the related-articles list's callback. */
    public final class ArticleResultForwarder implements FeedRequest.Listener {
        @NonNull
        public final unnamed.RelatedArticlesCallback callback;

        public ArticleResultForwarder(@NonNull unnamed.RelatedArticlesCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(@NonNull FeedRequest request, @NonNull List<?> articles, @NonNull unnamed.HttpResponse response,
                @Nullable unnamed.LoadMoreInfo loadMoreInfo) {
            callback.onLoaded(articles, loadMoreInfo);
        }

        @Override
        public void onFailure(@NonNull FeedRequest request) {
            callback.onFailure();
        }
    }

    /**
     * Loads the details of an article card into the article's content: the articles related to it
     * (the same v1/related request), shown under the card. The callback hears the content or the failure.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void loadDetails(@NonNull NewsArticle article, @NonNull unnamed.LoadCallback callback) {
        weatherRequester.request(article, new FeedRequest.Listener() {
            @Override
            public void onSuccess(@NonNull FeedRequest request, @NonNull List<?> articles, @NonNull unnamed.HttpResponse response,
                    @Nullable unnamed.LoadMoreInfo loadMoreInfo) {
                List<unnamed.FeedEntry> entries = new ArrayList<>();
                for (Object entry : articles) {
                    if (entry instanceof unnamed.FeedEntry && !article.equals(entry)) {
                        entries.add((unnamed.FeedEntry) entry);
                    }
                }
                article.content = new unnamed.ArticleContent(entries, null);
                callback.onLoaded(article.content);
            }

            @Override
            public void onFailure(@Nullable FeedRequest request) {
                callback.onFailed();
            }
        });
    }

    /** The weather last fetched for the news bar (RunnableTask case 8 reuses it while fresh). */
    @Nullable
    public unnamed.CachedWeather fetchTask;

    /** Hands the weather of the default local-news city to the news bar's waiter (null when there is none). */
    public final void fetchWeather(@NonNull unnamed.NewsBarNotification.ResultWaiter waiter) {
        new unnamed.RunnableTask(waiter, 8).run();
    }

    /** Fetches the daily forecast of a local-news city for the weather card (null without hosts or on failure). */
    public final void fetchCityWeather(@NonNull unnamed.Consumer2<unnamed.CityWeather> callback, @NonNull String cityId) {
        unnamed.FeedEndpoint hosts = feedSettings.getHosts();
        if (hosts == null) {
            callback.accept(null);
            return;
        }
        unnamed.JsonRequest request = new unnamed.JsonRequest(new android.net.Uri.Builder()
                .scheme(hosts.newsFeedUrl.getProtocol()).encodedAuthority(hosts.newsFeedUrl.getAuthority())
                .appendEncodedPath("v1/localnews/city/weather")
                .appendQueryParameter("country", hosts.languageRegion.country)
                .appendQueryParameter("language", hosts.languageRegion.language)
                .appendQueryParameter("city_id", cityId).build().toString());
        request.cacheResult = true;
        httpClient.client.send(request, new unnamed.CityWeatherHandler(cityId, callback));
    }

    /** Fetches the local news of the notification popup (path v1/popup, beside v1/popup/keys) for the listener. */
    public final void fetchPopup(@NonNull unnamed.CachedRequest config, @NonNull unnamed.PopupFetchListener listener) {
        new unnamed.ApiRequest(httpClient.client, config).send("v1/popup", null, listener);
    }
    /** Follow requests still in flight, by publisher type. */
    private final EnumMap<PublisherType, Set<FeedRequest>> pendingRequests = new EnumMap<>(PublisherType.class);

    /** Time of the first main feed request of the day; 0 until read from the preferences. */
    public long lastRefreshTime;
    @Nullable
    public String currentCategory;
    @Nullable
    public NewsArticle selectedArticle;
    /** What the pin introduction offered: 0 media and publishers, 2 only one of them, 3 neither. */
    public int pinIntroductionState;
    /** Sizes the feed's image addresses for the cards. */
    @NonNull
    public final ImageUrlBuilder imageUrlBuilder = new ImageUrlBuilder();
    /** The suggested publishers kept in the news feed store. */
    @NonNull
    public final PublisherCache publisherCache;
    @NonNull
    public final PublisherCache cacheManager;
    /** The weather records fetched so far, by their key (NewsfeedCacheCallback). */
    @NonNull
    public final HashMap<String, WeatherRecord> weatherCache = new HashMap<>();
    /** Gives the user's sports favourites, which the news feed service is made with (NewsFeedServiceLazy). */
    @Nullable
    public Provider<SportsFavorites> sportsFavoritesProvider;
    /** The news edition (country and language) the feed is in; null before one is settled. */
    @Nullable
    public AuthorizedDomainsConfig currentLocale = LocalizeState.currentLocale;
    /** The feed's categories and edition once the categories loader has them (null until then). */
    public final unnamed.LazyValue2<unnamed.FeedState> feedState;
    /** Loads the categories (and stores the order the reader gives them) behind feedState. */
    @NonNull
    public final unnamed.NewsfeedCategoriesLoader categoryUpdater;
    /** The article count of each fresh-category card, by its count key. */
    public final java.util.Map<String, Integer> categoryCounts = new java.util.HashMap<>();
    /** The stored feed of each stream (by its key), made by the first list that shows the stream. */
    public final java.util.Map<unnamed.ContentRef, unnamed.NewsFeedRepository> feedMemory = new java.util.HashMap<>();
    /** The feed pages preloaded for the first start, with their load status; null while no preload runs. */
    @Nullable
    public unnamed.PreloadPageMap preloadPages;
    /** The feed page whose shown articles the article holders count (VisibleItemViewHolder); null when none is set. */
    @Nullable
    public unnamed.FeedItemHolder feedItemHolder;

    @NonNull
    public final unnamed.LazyValue2<unnamed.FeedState> getFeedStateValue() {
        return feedState;
    }

    /** The signed-in news user (its edition and user id); its value is null while no user is signed in. */
    public final unnamed.LazyValue2<unnamed.NewsUserData> userState = new unnamed.LazyValue2<>();

    @NonNull
    public final unnamed.LazyValue2<unnamed.NewsUserData> getUserState() {
        return userState;
    }

    /**
     * The feed state as a source: listener gets the state now when it is known, then each new
     * state; a state that turns null again (a failed load) ends the registration with onFailed.
     */
    public final void addStreamListener(@NonNull unnamed.LoadCallback<unnamed.FeedState> listener) {
        if (feedState.value != null) listener.onLoaded(feedState.value);
        feedState.addObserver(new StreamObserver(listener));
    }

    /** Ends the registrations that addStreamListener made for listener. */
    public final void removeStreamListener(@NonNull unnamed.LoadCallback<unnamed.FeedState> listener) {
        for (unnamed.LazyValue2.FeedObserver observer : feedState.observers) {
            if (observer instanceof StreamObserver && ((StreamObserver) observer).listener == listener) {
                feedState.observers.removeObserver(observer);
            }
        }
    }

    /** One listener's registration on feedState (addStreamListener). */
    public final class StreamObserver implements unnamed.LazyValue2.FeedObserver {
        @NonNull
        public final unnamed.LoadCallback<unnamed.FeedState> listener;

        public StreamObserver(@NonNull unnamed.LoadCallback<unnamed.FeedState> listener) {
            this.listener = listener;
        }

        @Override
        public void onChanged() {
            unnamed.FeedState state = feedState.value;
            if (state != null) {
                listener.onLoaded(state);
            } else {
                feedState.observers.removeObserver(this);
                listener.onFailed();
            }
        }
    }

    public NewsFeedBackend(@NonNull Context context, @NonNull NewsFeedStore feedSettings,
            @NonNull AccountManager2 sourceLoader, @NonNull RecommendationServices httpClient,
            @NonNull FeedHost userInfoSync, @NonNull FeedbackTracker feedbackTracker,
            @NonNull unnamed.NewsfeedCategoriesLoader categoryUpdater) {
        this.context = context;
        this.feedSettings = feedSettings;
        this.sourceLoader = sourceLoader;
        this.httpClient = httpClient;
        this.userInfoSync = userInfoSync;
        this.feedHost = userInfoSync;
        this.userInfo = userInfoSync;
        this.feedbackTracker = feedbackTracker;
        this.feedTracker = feedbackTracker;
        this.publisherCache = new PublisherCache(context);
        this.cacheManager = publisherCache;
        this.categoryUpdater = categoryUpdater;
        this.feedState = new unnamed.LazyValue2<>(new unnamed.ObservedDataLoader(unnamed.ConnectivityMonitor.get(context), categoryUpdater), true);
    }

    /** What a settings request of the backend asks the news server for. */
    public enum RequestKind {
        SETTINGS,
        OFFLINE_READING_SETTING
    }

    /** A settings request the backend sent: its kind and url. */
    public static final class RequestInfo {
        @NonNull
        public final RequestKind kind;
        @NonNull
        public final String url;

        public RequestInfo(@NonNull RequestKind kind, @NonNull String url) {
            this.kind = kind;
            this.url = url;
        }
    }

    /** Hands a settings response to its backend (FeedCallbackTask kind 0, on the main thread). */
    public final class ResponseHandler {
        @NonNull
        public final NewsFeedBackend outer = NewsFeedBackend.this;
    }

    /** Set once the backend is shut down: settings responses that come later are dropped. */
    public boolean stopped;
    /** The kind of the settings request in flight. */
    @NonNull
    public RequestKind kind = RequestKind.SETTINGS;
    /** Whether a settings request is in flight. */
    public boolean loading;
    /** The last settings the server gave for each kind of request. */
    public final EnumMap<RequestKind, org.json.JSONObject> settingsResponses = new EnumMap<>(RequestKind.class);

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Keeps the settings of a response (or of the cache's copy of one) under its request's kind. */
    public final void handleResponse(@NonNull RequestInfo request, @NonNull org.json.JSONObject response, boolean fromCache) {
        settingsResponses.put(request.kind, response);
    }

    /** Tells the listener each feed config the news server hands out (the loaded one at once). */
    public final void addConfigListener(@NonNull unnamed.LoadCallback<FeedConfig> listener) {
        feedHost.configSource.addCallback(listener);
    }

    /** Listeners of the reader's account and its favourite team; nothing in this build loads that account yet. */
    private final List<unnamed.LoadCallback<unnamed.UserAccount>> accountListeners = new ArrayList<>();

    public final void addAccountListener(@NonNull unnamed.LoadCallback<unnamed.UserAccount> listener) {
        accountListeners.add(listener);
    }

    /** Whether the football features of the feed are on. */
    public static boolean isFootballSupported() {
        return NewsFeedStore.isFootballEnabled();
    }

    /** Hands on the suggested publishers that the reader does not follow yet. */
    public static void removeAndNotify(@NonNull Set<PublisherInfo> suggested, @NonNull Set<PublisherInfo> followed,
            @NonNull PublisherListener listener) {
        Set<PublisherInfo> result = new LinkedHashSet<>(suggested);
        result.removeAll(followed);
        listener.onLoaded(result);
    }

    /** Whether teams can be followed: only while the football features are on. */
    public static boolean isFollowSupported() {
        return isFootballSupported();
    }

    /** The publisher list of a type, made on first use. */
    @NonNull
    public final synchronized PublisherActions getPublisherFeed(@NonNull PublisherType type) {
        PublisherActions feed = publisherFeeds.get(type);
        if (feed == null) {
            switch (type) {
                case SOCIAL_FRIEND:
                    feed = new FriendsPublisherFeed(feedSettings, sourceLoader, userInfoSync, httpClient);
                    break;
                case TEAM:
                    feed = new PublisherActions2(feedSettings, sourceLoader, httpClient, type);
                    break;
                case NORMAL:
                    feed = normalPublishers.get();
                    break;
                default:
                    feed = new PublisherActions(feedSettings, sourceLoader, httpClient, type);
                    break;
            }
            publisherFeeds.put(type, feed);
        }
        return feed;
    }

    @NonNull
    public final PublisherActions getPublisherManager(@NonNull PublisherType type) {
        return getPublisherFeed(type);
    }

    @NonNull
    public final NewsFeedBackend getBackend() {
        return this;
    }

    /** The publishers of a type that the reader follows. */
    @NonNull
    public final Set<PublisherInfo> getFollowedPublishers(@NonNull PublisherType type) {
        return getPublisherFeed(type).getFollowed();
    }

    /** The followed publishers of every type. */
    @NonNull
    public final Set<PublisherInfo> getFollowedPublishers() {
        Set<PublisherInfo> all = new LinkedHashSet<>();
        for (PublisherType type : PublisherType.values()) {
            if (type != PublisherType.ALL) {
                all.addAll(getFollowedPublishers(type));
            }
        }
        return all;
    }

    /** The publishers a reader can pin: the followed topics and media. */
    @NonNull
    public final Set<PublisherInfo> getPinnedPublishers() {
        Set<PublisherInfo> pinned = new LinkedHashSet<>(getFollowedPublishers(PublisherType.NORMAL));
        pinned.addAll(getFollowedPublishers(PublisherType.MEDIA));
        return Collections.unmodifiableSet(pinned);
    }

    public final boolean canPinPublishers() {
        return !getFollowedPublishers(PublisherType.NORMAL).isEmpty();
    }

    public final boolean canPinMedias() {
        return !getFollowedPublishers(PublisherType.MEDIA).isEmpty();
    }

    /** Whether the reader follows at least one publisher of the type. */
    public final boolean hasEnoughPublishers(@NonNull PublisherType type) {
        return !getFollowedPublishers(type).isEmpty();
    }

    /** Whether a news edition is chosen, so the publisher pages can be opened. */
    public final boolean isReady() {
        return unnamed.AppSettings.getSettings().getLocale() != null;
    }

    public final void addPublisherListener(@NonNull PublisherSetListener listener, @NonNull PublisherType type) {
        getPublisherFeed(type).publisherListeners.add(listener);
    }

    public final void removePublisherListener(@NonNull PublisherSetListener listener, @NonNull PublisherType type) {
        getPublisherFeed(type).publisherListeners.remove(listener);
    }

    public final void addPublishersListener(@NonNull PublisherSetListener listener, @NonNull PublisherType type) {
        addPublisherListener(listener, type);
    }

    public final void removePublishersListener(@NonNull PublisherSetListener listener, @NonNull PublisherType type) {
        removePublisherListener(listener, type);
    }

    /** Follows or unfollows the publisher; the callback gets whether it went through. */
    public final void updateFollow(@NonNull PublisherInfo publisher, boolean follow,
            @NonNull Consumer2<Boolean> callback, boolean followOption) {
        PublisherActions feed = getPublisherFeed(publisher.type);
        feed.follow(publisher, done -> {
            if (Boolean.TRUE.equals(done)) {
                com.opera.android.EventDispatcher2.post(new unnamed.PublisherSubscriptionChanged(publisher, follow));
            }
            callback.accept(done);
        }, follow);
        publisher.feedbackInfo.followed = follow && feed.isFollowing(publisher);
        if (follow && followOption) {
            feedbackTracker.trackFollow(publisher, null);
        }
    }

    /** Follows or unfollows every publisher of the set; the callback hears, once all have answered, whether each went through. */
    public final void followPublishers(@Nullable Consumer2<Boolean> callback, @NonNull Set<PublisherInfo> publishers, boolean follow) {
        if (publishers.isEmpty()) {
            if (callback != null) callback.accept(true);
            return;
        }
        int[] pending = {publishers.size()};
        boolean[] ok = {true};
        for (PublisherInfo publisher : publishers.toArray(new PublisherInfo[0])) {
            updateFollow(publisher, follow, done -> {
                ok[0] &= Boolean.TRUE.equals(done);
                if (--pending[0] == 0 && callback != null) callback.accept(ok[0]);
            }, false);
        }
    }

    public final void followPublisher(@NonNull PublisherInfo publisher, boolean follow,
            @NonNull Consumer2<Boolean> callback) {
        updateFollow(publisher, follow, callback, false);
    }

    public final void followPublisher(@NonNull PublisherInfo publisher, boolean follow,
            @NonNull Consumer2<Boolean> callback, boolean followOption) {
        updateFollow(publisher, follow, callback, followOption);
    }

    /** Records a follow the reader changed elsewhere (a media account's page) in the publisher list of its type. */
    public final void setPublisherFollow(@NonNull PublisherInfo publisher, boolean follow) {
        if (follow) {
            getPublisherFeed(publisher.type).addPublisher(publisher);
        } else {
            getPublisherFeed(publisher.type).removePublisher(publisher);
        }
    }

    /** Tells the callback whether the reader follows the publisher. */
    public final void isFollowing(@NonNull PublisherInfo publisher, @NonNull Consumer2<Boolean> callback) {
        getPublisherFeed(publisher.type).syncFollowState(publisher, callback);
    }

    public final void checkFollowing(@NonNull PublisherInfo publisher, @NonNull Consumer2<Boolean> callback) {
        isFollowing(publisher, callback);
    }

    /** Records the reader's reaction to the publisher, then tells the callback it is done. */
    public final void loadPublisherArticles(@NonNull Consumer2<Boolean> done, @NonNull ReactionType reaction,
            @NonNull PublisherInfo publisher) {
        getPublisherFeed(publisher.type).setReaction(publisher, reaction);
        done.accept(Boolean.TRUE);
    }

    /**
     * Loads a page of a publisher's articles in a mode ("top", "recent"; null for the plain list,
     * which is the recent one) as a news search within the publisher. loadCount is the number of
     * pages loaded before (negative for the first page); pageSize null asks for the search's 20.
     * The timestamp and the caller's request context are not part of a search request.
     */
    public final void loadPublisherContent(@NonNull PublisherInfo publisher, @Nullable String mode, int loadCount,
            long timestamp, @Nullable Integer pageSize, @NonNull unnamed.FeedModel.Listener listener,
            @Nullable Object requestContext) {
        ((unnamed.SearchRequester) topicsProvider.get()).requestSearch(mode != null ? mode : "recent", null,
                listener, Math.max(0, loadCount), pageSize != null ? pageSize : 20, true, null, publisher.id);
    }

    /** Reports an action on a suggested topic or publisher card (the artifact), as a publisher card event. */
    public final void sendPublisherAction(@NonNull String action, @NonNull String artifactId,
            @Nullable String requestId, @Nullable String infraFeedback) {
        feedbackTracker.enqueueSocialEvent(new FeedbackTracker.PublisherRequestEvent(40, artifactId, requestId,
                infraFeedback, action, null, null));
    }

    /** Marks an article the reader reported from its page: it leaves the top articles the feed offers. */
    public final void markReported(@NonNull NewsArticle article, boolean reported) {
        if (reported) {
            topArticles.remove(article);
        }
    }

    /** Reports that a Shake & Win page of the given kind (FeedbackTracker.PageNameEvent: 4 error, 5 unopened, 7 no reward, 8 reward) was shown. */
    public final void sendBadgeCount(int pageKind) {
        feedTracker.enqueueEvent(feedTracker.shakeEventLog, new FeedbackTracker.GenericPageEvent(53, pageKind), false);
    }

    /** An article the reader passed over counts as read: it leaves the top articles the feed offers. */
    public final void markRead(@NonNull NewsArticle article) {
        topArticles.remove(article);
    }

    /** Records that the reader dislikes the publisher, for the feedback reports. */
    public final void reportDislike(@NonNull PublisherInfo publisher) {
        publisher.feedbackInfo.reported = true;
        getPublisherFeed(publisher.type).setReaction(publisher, ReactionType.DISLIKE);
    }

    /** Drops a follow request that no card waits for any more. */
    public final void removeRequest(@NonNull FeedRequest request, @NonNull PublisherType type) {
        Set<FeedRequest> requests = pendingRequests.get(type);
        if (requests != null) {
            requests.remove(request);
        }
    }

    /** The news category with the id or key, among the categories the store knows. */
    @Nullable
    public final FeedConfig2 findPublisherTab(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (FeedConfig2 channel : feedSettings.getCachedChannels()) {
            if (id.equals(channel.id) || id.equals(channel.key)) {
                return channel;
            }
        }
        return null;
    }

    /** The news category named by the campaign the app was installed from, if the store knows it. */
    @Nullable
    public final FeedConfig2 getCampaignTab() {
        return findPublisherTab(unnamed.ReferralTracker.getCampaign());
    }

    public final boolean hasPublisherTab(@Nullable String id) {
        return findPublisherTab(id) != null;
    }

    /** The id of the city the reader picked for local news, or null. */
    @Nullable
    public final String getCurrentCityId() {
        return App.cookieManager(PrefFile.LOCAL_NEWS).getString("key_changed_city_id", null);
    }

    /**
     * The weather web page of a local-news city, on the host that serves the news pages, or null
     * without a city or hosts.
     */
    @Nullable
    public final String getCityWeatherUrl(@Nullable String cityId) {
        unnamed.FeedEndpoint hosts = feedSettings.getHosts();
        if (TextUtils.isEmpty(cityId) || hosts == null) return null;
        java.net.URL base = hosts.articleDetailUrl;
        return new android.net.Uri.Builder().scheme(base.getProtocol()).encodedAuthority(base.getAuthority())
                .appendEncodedPath("localnews/weather")
                .appendQueryParameter("country", hosts.languageRegion.country)
                .appendQueryParameter("language", hosts.languageRegion.language)
                .appendQueryParameter("city_id", cityId)
                .build().toString();
    }

    /** The first city the reader follows for local news in the current language region, or null. */
    @Nullable
    public final unnamed.CityInfo getDefaultCity() {
        unnamed.FeedEndpoint hosts = feedSettings.getHosts();
        if (hosts == null) return null;
        ArrayList<unnamed.CityInfo> cities = feedSettings.getSubscribedCities(hosts.languageRegion);
        return cities.isEmpty() ? null : cities.get(0);
    }

    /** Keeps a city the reader picked in the search: it resolves by id again and is the region's subscribed city. */
    public final void saveLocalCity(@NonNull unnamed.CityInfo city) {
        cityManager.get().remember(city);
        unnamed.FeedEndpoint hosts = feedSettings.getHosts();
        if (hosts != null) {
            PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.NEWSFEED).new MmkvEditor();
            editor.putString("subscribed_local_news_cities_" + hosts.languageRegion,
                    TextUtils.isEmpty(city.zipCode) ? city.id : city.id + "#" + city.zipCode);
            editor.commitChanges(true);
            feedSettings.saveCity(hosts.languageRegion, city);
        }
    }

    /** Remembers when the local news of a city were last shown. */
    public final void saveCityTime(long time, @NonNull String cityId) {
        PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.LOCAL_NEWS);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putLong("city_" + cityId, time);
        editor.apply();
    }

    /**
     * Keeps the reader's answers to profile fields under "select_<field>_key", where the feed
     * requests read them (SessionParamsBuilder sends gender and age), and tells the callback.
     */
    public final void uploadUserProfile(@NonNull List<unnamed.UserInfoUpdate> updates, @Nullable unnamed.FeedAdapter.ApiCallback<Boolean> callback) {
        android.content.SharedPreferences.Editor editor = App.prefsFor(unnamed.PrefFile.GENERAL).edit();
        for (unnamed.UserInfoUpdate update : updates) {
            editor.putString("select_" + update.type + "_key", update.value);
        }
        editor.apply();
        if (callback != null) {
            callback.onSuccess(Boolean.TRUE);
        }
    }

    /** Records that the reader opened the current city's category. */
    public final void markCityCategorySelected() {
        String cityId = getCurrentCityId();
        if (!TextUtils.isEmpty(cityId)) {
            saveCityTime(System.currentTimeMillis(), cityId);
        }
    }

    /** Reports that a UI element was shown. */
    public final void sendEvent(@NonNull NewsUiElement element) {
        feedbackTracker.sendDownloadResult(element, null, false);
    }

    /** Reports a UI element event with its detail; important ones are sent right away. */
    public final void sendTrackedEvent(@NonNull NewsUiElement element, @Nullable String extra, boolean important) {
        feedbackTracker.sendDownloadResult(element, extra, important);
    }

    /** The stats rows of the bound news cards; each shows its article's counts again when they change. */
    public final SocialCounts socialInfo = new SocialCounts();

    public static final class SocialCounts {
        public final Set<unnamed.StatsHolder> observers = new LinkedHashSet<>();

        public void notifyChanged() {
            for (unnamed.StatsHolder holder : new ArrayList<>(observers)) {
                holder.updateCounts();
            }
        }
    }

    /** Sets the reader's reaction to the article, keeping its like and dislike counts; report sends it as user feedback. */
    public final void setReaction(@NonNull NewsArticle article, @NonNull NewsArticle.NewsFeedItemType reaction, boolean report) {
        NewsArticle.NewsFeedItemType old = article.newsFeedItemType;
        if (old == reaction) {
            return;
        }
        if (old == NewsArticle.NewsFeedItemType.LIKE) {
            article.likeCount = Math.max(0, article.likeCount - 1);
        } else if (old == NewsArticle.NewsFeedItemType.DISLIKE) {
            article.dislikeCount = Math.max(0, article.dislikeCount - 1);
        }
        article.newsFeedItemType = reaction;
        if (reaction == NewsArticle.NewsFeedItemType.LIKE) {
            article.likeCount++;
        } else if (reaction == NewsArticle.NewsFeedItemType.DISLIKE) {
            article.dislikeCount++;
        }
        socialInfo.notifyChanged();
        if (report) {
            sendTrackedEvent(NewsUiElement.USER_FEEDBACK, reaction.key, true);
        }
    }

    /** Reports that the reader turned a setting on: a ui_click on the setting's key, with the place it was changed. */
    public final void putTrackedSetting(@NonNull String key, @Nullable String origin) {
        feedbackTracker.enqueueImpression(new FeedbackTracker.OriginExtraEvent(58, key, origin), false);
    }

    /** Reports a ui_click on a control named by the key alone (no setting or element behind it). */
    public final void trackEvent(@NonNull String key) {
        putTrackedSetting(key, null);
    }

    public final void reportClick(@NonNull NewsUiElement element, @Nullable String extra, boolean important) {
        sendTrackedEvent(element, extra, important);
    }

    public final void reportUiElement(@NonNull NewsUiElement element, @Nullable String extra, boolean important) {
        sendTrackedEvent(element, extra, important);
    }

    public final void reportUiShown(@NonNull NewsUiElement element) {
        sendEvent(element);
    }

    /** Marks an article as the one the reader is looking at. */
    public final void onArticleClicked(@NonNull NewsArticle article) {
        selectedArticle = article;
        openedItems.add(article);
    }

    /** Reports that an article page became the one the reader sees. */
    public final void onArticleViewed(@NonNull NewsArticle article) {
        feedbackTracker.enqueueImpression(new FeedbackTracker.ImpressionEvent(2, article), false);
    }

    /** Reports that the reader's article page was read to the end (progress 100): a stay event with the read's start and length. */
    public final void onArticleLiked(@NonNull NewsArticle article, @NonNull unnamed.ArticlePageProgressEvent event) {
        if (event.progress >= 100) {
            com.opera.android.browser.ArticleTabController.ScrollState read = ((com.opera.android.browser.ArticleTabController) event.tab).scrollState;
            feedbackTracker.enqueueImpression(new FeedbackTracker.ArticleReadEvent(article, read.startMillis,
                    android.os.SystemClock.uptimeMillis() - read.startUptime, event.progress), false);
        }
    }

    /** An operating activity shown to the reader (the Me button's hint): its impression is reported (event 50, its type as the style). */
    public final void addArticle(@NonNull unnamed.NewsItem2 item) {
        feedbackTracker.enqueueImpression(new FeedbackTracker.BasicActivityEvent(50, new unnamed.ActivityInfo(item.id, item.type)), false);
    }

    /** Reports an article's impression. */
    public final void onArticleShown(@NonNull NewsArticle article) {
        feedbackTracker.enqueueImpression(new FeedbackTracker.ImpressionEvent(1, article), false);
    }

    /** Same as {@link #onArticleShown}: a card hands on the article it shows. */
    public final void consumeResult(@NonNull NewsArticle article) {
        onArticleShown(article);
    }

    /** A card of the source's feed was shown: that feed's update period starts now. */
    public final void consumeSource(@NonNull unnamed.FeedSource source) {
        if (source.id != null) {
            PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.DISCOVER_SETTINGS).new MmkvEditor();
            editor.putLong("update_period_start_" + source.id, System.currentTimeMillis());
            editor.commitChanges(true);
        }
    }

    /** The city lookup service of local news; it tells the local news category when a lookup changed the city. */
    public final unnamed.CallbackHolder3 cityLookup =
            new unnamed.CallbackHolder3(() -> com.opera.android.EventDispatcher2.post(new unnamed.CityCategoryEvent()));

    /** The cities the lookups and searches found, by id, to show a stored city by its name. */
    public final Lazy<unnamed.CityResolver> cityManager = new Lazy<unnamed.CityResolver>() {
        @Override
        public unnamed.CityResolver create() {
            return new unnamed.CityResolver();
        }
    };

    /**
     * Locates the reader's city (by the rounded location when one is known, else by IP) and hands
     * the cities found, or null on failure, to the callback. Every call sends the lookup; refresh is
     * the callers' flag for a forced lookup (all pass false).
     */
    public final void updateLocation(@NonNull Consumer2<unnamed.CityLookupResult> callback, boolean refresh) {
        new unnamed.MultiTask(3, new unnamed.CityLocationRequest(sourceLoader.value, cityLookup), callback).run();
    }

    /** The article with the id among the feed's top articles and, if asked, the opened ones. */
    @Nullable
    public final NewsArticle findArticleById(@NonNull String id, @Nullable String categoryId,
            @Nullable String requestId, boolean includeOpened) {
        for (NewsArticle article : topArticles) {
            if (id.equals(article.newsId) && (categoryId == null || categoryId.equals(article.categoryId))) {
                return article;
            }
        }
        if (includeOpened) {
            for (int i = openedItems.size() - 1; i >= 0; i--) {
                Object item = openedItems.get(i);
                if (item instanceof NewsArticle && id.equals(((NewsArticle) item).newsId)) {
                    return (NewsArticle) item;
                }
            }
        }
        return null;
    }

    /** The country of the news edition, or null before one is settled. */
    @Nullable
    public final String getCountryCode() {
        AuthorizedDomainsConfig locale = getLocale();
        return locale != null ? locale.country : null;
    }

    @Nullable
    public final AuthorizedDomainsConfig getLocale() {
        if (LocalizeState.currentLocale != null) {
            currentLocale = LocalizeState.currentLocale;
        }
        return currentLocale;
    }

    /**
     * Called by the install page once the language settings may be read: settles the news edition
     * (the chosen one; on a fast install the fallback edition when none is chosen) and tells the
     * waiting pages. Returns whether an edition was settled; if not, localizing counts as failed.
     */
    public final boolean onLanguageSettingReady(boolean fastInstall) {
        AuthorizedDomainsConfig locale = unnamed.AppSettings.getSettings().getLocale();
        if (locale == null && fastInstall) {
            locale = AuthorizedDomainsConfig.DEFAULT;
        }
        if (locale == null) {
            LocalizeState.localizeFailed = true;
            return false;
        }
        LocalizeState.complete(locale);
        return true;
    }

    /** Whether the news edition is in English or Hindi. */
    public final boolean isEnglishOrHindi() {
        AuthorizedDomainsConfig locale = getLocale();
        return locale != null && ("en".equals(locale.language) || "hi".equals(locale.language));
    }

    /** The id of the news category the reader is on, or null. */
    @Nullable
    public final String getCurrentFeedId() {
        return currentCategory;
    }

    /** Reports a reader's action on a video or post entry. */
    public final void reportVideoPlayback(@Nullable KeyedEntry<?> entry, @NonNull String action,
            @Nullable String source, @NonNull String playMode) {
        if (entry == null) {
            return;
        }
        feedbackTracker.trackLikeAction(entry.data, action, System.currentTimeMillis(), source, 0, 0,
                playMode, "", null);
    }

    /** Reports a reader's action on an entry shown at a list position. */
    public final void reportPlayback(int position, @Nullable KeyedEntry<?> entry, @NonNull String action,
            @Nullable String source) {
        if (entry == null) {
            return;
        }
        feedbackTracker.trackLikeAction(entry.data, action, System.currentTimeMillis(), source, 0, 0,
                "list", Integer.toString(position), null);
    }

    /** Reports a finished video play: played and total time, the time it waited to start, how and where it played. */
    public final void reportVideoPlayed(@NonNull FeedItemData video, long playedMs, long durationMs, long preloadMs,
            boolean autoPlay, @Nullable String placement, @NonNull String feedId, @Nullable String format,
            @NonNull String network, @Nullable String failInfo) {
        feedbackTracker.enqueueImpression(new FeedbackTracker.VideoPlayEvent(playedMs, durationMs, preloadMs, video,
                autoPlay ? "auto" : "manual", placement, feedId, format, network, failInfo), false);
    }

    /** Reports a long wait for a video's data (a "video_frozen" event): the time played before it, its length and the source type. */
    public final void reportLoadTime(@NonNull FeedItemData video, long playedMs, long loadMs, @NonNull String sourceType) {
        feedbackTracker.enqueueImpression(new FeedbackTracker.MediaDurationEvent(video, playedMs, loadMs, sourceType), false);
    }

    /** Reports that the reader moved a video to a new position. */
    public final void onVideoSeek(@NonNull FeedItemData video, long position) {
        feedbackTracker.trackLikeAction(video, "seek", System.currentTimeMillis(), null, position, 0,
                "", "", null);
    }

    /** Reports that the reader opened a publisher. */
    public final void reportPublisherClick(@NonNull PublisherInfo publisher) {
        feedbackTracker.enqueueImpression(new FeedbackTracker.PublisherTapEvent(publisher, null), false);
    }

    /** Reports that the reader closed a publisher card. */
    public final void reportPublisherDismissed(@NonNull PublisherInfo publisher) {
        feedbackTracker.enqueueImpression(new FeedbackTracker.PublisherCloseEvent(29, publisher, null), false);
    }

    /** The publisher list of a football type (teams, leagues). */
    @NonNull
    public final PublisherActions getFootballFeed(@NonNull PublisherType type) {
        return getPublisherFeed(type);
    }

    /** The reader opened an item of a card, such as a gallery picture. */
    public final void onItemClicked(@NonNull NewsArticle article) {
        onArticleClicked(article);
    }

    /** Opens a publisher's page, which lists the publisher's articles; origin tells where the tap came from. */
    public final void openPublisherDetail(@NonNull PublisherInfo publisher, @Nullable FeedbackOrigin origin) {
        com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFragment page =
                new com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFragment();
        page.publisherInfo = publisher;
        unnamed.FragmentNavigator.show(page);
    }

    /** Posted to ask the page host to show the recommended publishers of a type; source names the entry tapped. */
    public static final class OpenRecommendedPageEvent {
        @NonNull
        public final PublisherType type;
        @NonNull
        public final String source;

        public OpenRecommendedPageEvent(@NonNull PublisherType type, @NonNull String source) {
            this.type = type;
            this.source = source;
        }
    }

    /** Opens the page of recommended publishers of the given type. */
    public final void openRecommendedPage(@NonNull PublisherType type, @NonNull String source) {
        com.opera.android.EventDispatcher2.post(new OpenRecommendedPageEvent(type, source));
    }

    /** Opens the news search page for the query ("query"), within a publisher's content when one is given ("publisher_info"). */
    public static void openSearch(@Nullable PublisherInfo publisher, @NonNull String query) {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("query", query);
        if (publisher != null) {
            args.putSerializable("publisher_info", publisher);
        }
        unnamed.SearchDetailFragment fragment = new unnamed.SearchDetailFragment();
        fragment.setArguments(args);
        unnamed.FragmentNavigator.show(com.opera.android.BaseFragment.FragmentTransaction.create(fragment, false));
    }

    /**
     * Opens a text the reader picked from a list of the search page (origin names the list, such as
     * "history") as a news search, within a publisher's content when one is given; an empty text opens nothing.
     */
    public final void openUrl(@NonNull String origin, @Nullable String query, @Nullable String targetUrl,
            @Nullable PublisherInfo publisher) {
        if (!TextUtils.isEmpty(query)) {
            openSearch(publisher, query);
        }
    }

    /** The first football team the reader follows, or null. */
    @Nullable
    public static unnamed.FollowedTeam getFollowedTeam() {
        for (PublisherInfo team : App.appState().getNewsFeedBackend().getFollowedPublishers(PublisherType.TEAM)) {
            return new unnamed.FollowedTeam(team.id);
        }
        return null;
    }

    /** Whether the reader follows any topic or media publisher. */
    public final boolean hasFollowingsOrMedias() {
        return canPinPublishers() || canPinMedias();
    }

    /** The feed's article that a browser tab shows, found by its news id. */
    @Nullable
    public final NewsArticle findArticle(@NonNull com.opera.android.browser.ArticleData data) {
        String id = data.newsId;
        return id == null ? null : findArticleById(id, null, data.requestId, true);
    }

    /** Reports a step of publishing a post: how long it took, the action, and why it failed, if it did. */
    public final void reportEvent(long duration, @NonNull String action, @Nullable String sessionId,
            @Nullable String publishType, @Nullable String postId, @Nullable String origin,
            @Nullable String failReason) {
        feedbackTracker.enqueueSquadEvent(new FeedbackTracker.SquadPublishEvent(duration, action, sessionId,
                publishType, postId, origin, failReason));
    }

    /** Opens the news options page (categories, languages, what the feed shows). */
    public static void showNewsOptions() {
        unnamed.NewsOptionsFragment page = new unnamed.NewsOptionsFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("args_select", unnamed.NewsOptionsFragment.OptionsType.NEWS_OPTIONS);
        page.setArguments(args);
        com.opera.android.EventDispatcher2.post(new com.opera.android.ShowRequest(page,
                com.opera.android.ShowRequest.Mode.Add, -1, unnamed.AnimResources.fragment_enter,
                unnamed.AnimResources.fragment_exit, null, null, false, true, false, null));
    }

    /** A video format's size as "widthxheight", as feedback events report it; null without a format. */
    @Nullable
    public static String formatResolution(@Nullable androidx.media3.common.Format format) {
        return format == null ? null : format.width + "x" + format.height;
    }

    /** Shows a news category's tab in the feed, such as a hot topic's. */
    public static void openFeedTab(@NonNull FeedConfig2 tab) {
        FeedTab.select(tab.id, true);
    }
}
