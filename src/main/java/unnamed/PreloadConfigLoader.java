/*
 * Loads the news feed configuration in steps. Each ConfigSession first obtains a locale, then
 * checks or replaces the stored feed hosts, and asks a NewsHostResolver for new hosts when needed.
 * Finally it hands a NewsFeedConfig2 built from the stored hosts to its callback. The session
 * keeps its progress in flags, so loadConfig can be re-entered from each asynchronous result
 * without repeating a request. The loader itself is cancelled by feed reset or change events and
 * when the locale source reports failure, and it schedules a PreloadTimeoutTask when constructed.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.http.HttpCache;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class PreloadConfigLoader extends LoadingState<NewsFeedConfig2> {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Delay before the PreloadTimeoutTask runs, 8 seconds; DAY_MILLIS, 24 hours, replaces it when
     * the long preload delay setting is on.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(8);
    public static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    /**
     * Passed only to NewsHostResolver; the constructor accepts null.
     */
    @NonNull
    @Nullable
    public final HttpCache httpClient;
    @NonNull
    public final NewsFeedStore configStore;
    @NonNull
    public final RecommendationsLocaleController dispatcher2;
    @NonNull
    public final RecommendationServices requestFactory;

    /**
     * Registered once per loader. Reset and change events cancel the whole loader, while pending
     * events are received and ignored.
     */
    public final class EventSubscriber {
        @Subscribe
        public void onFeedReset(@NonNull FeedResetEvent feedResetEvent) {
            PreloadConfigLoader.this.cancel();
        }

        @Subscribe
        public void onFeedChanged(@NonNull FeedChangedEvent feedChangedEvent) {
            PreloadConfigLoader.this.cancel();
        }

        @Subscribe
        public void onFeedPending(@NonNull FeedPendingEvent feedPendingEvent) {
        }
    }

    public PreloadConfigLoader(@NonNull NewsFeedStore newsFeedStore, @NonNull ConnectivityMonitor loaderContext, @NonNull RecommendationServices recommendationServices, @NonNull RecommendationsLocaleController recommendationsLocaleController, @Nullable HttpCache httpClient) {
        super(loaderContext);
        this.configStore = newsFeedStore;
        this.requestFactory = recommendationServices;
        this.dispatcher2 = recommendationsLocaleController;
        this.httpClient = httpClient;
        EventDispatcher2.register(new EventSubscriber());
        long millis = AppSettings.getInstance().useLongPreloadDelay() ? DAY_MILLIS : TIMEOUT_MILLIS;
        ThreadUtils.postDelayed(new PreloadTimeoutTask(this), millis);
    }

    @Override
    @NonNull
    public final Cancellable createTask(@NonNull ResultCallback callback) {
        return new ConfigSession(callback);
    }

    /**
     * One load attempt for one callback. Its constructor starts loading at once, and after cancel
     * or a null locale it stops reporting.
     */
    public final class ConfigSession implements Cancellable, LoadCallback, NewsHostResolver.HostsCallback {
        public final ResultCallback callback;
        public boolean finished;
        public boolean requestPending;
        /**
         * Set once the host resolver has been started and never cleared, so a session asks the
         * resolver at most once.
         */
        public boolean requestStarted;
        @Nullable
        public AuthorizedDomainsConfig version;
        /**
         * Set when host resolution returns; from then on, loadConfig skips the stored-host checks.
         */
        public boolean usingBackup;

        public ConfigSession(ResultCallback callback) {
            this.callback = callback;
            loadConfig();
        }

        @Override
        public final void cancel() {
            // Only marks the session finished; outstanding requests still complete, but their
            // results are dropped.
            this.finished = true;
        }

        @Override
        public final void onFailed() {
            // Cancels the outer loader, not just this session, and does so on the main thread.
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public final void run() {
                    PreloadConfigLoader.this.cancel();
                }
            });
        }

        @Override
        public final void onHostsResult(@Nullable FeedEndpoint feedEndpoint) {
            if (!this.finished) {
                this.usingBackup = true;
                // With no resolved hosts, a fallback endpoint is built from the region registry
                // for the current locale and marked with origin 2.
                if (feedEndpoint == null) {
                    AuthorizedDomainsConfig newsLocale = this.version;
                    List<NewsRegistry.Region2> regions = NewsRegistry.getAllRegions();
                    search:
                    {
                        // Regions matching the language are preferred over those matching only the country.
                        for (NewsRegistry.Region2 region : regions) {
                            NewsRegistry.Region2.RegionUrls matchLanguage = region.matchLanguage(newsLocale);
                            if (matchLanguage != null) {
                                try {
                                    // A region whose URLs do not parse is skipped, and the search
                                    // moves on to the next one.
                                    feedEndpoint = new FeedEndpoint(new URL(matchLanguage.getPrimaryUrl()), new URL(matchLanguage.getFallbackUrl()), 2, newsLocale, null);
                                    break search;
                                } catch (MalformedURLException unused) {
                                }
                            }
                        }
                        for (NewsRegistry.Region2 region : regions) {
                            NewsRegistry.Region2.RegionUrls matchCountry = region.matchCountry(newsLocale);
                            if (matchCountry != null) {
                                try {
                                    feedEndpoint = new FeedEndpoint(new URL(matchCountry.getPrimaryUrl()), new URL(matchCountry.getFallbackUrl()), 2, newsLocale, null);
                                    break search;
                                } catch (MalformedURLException ignored) {
                                }
                            }
                        }
                        // Reached only when no region matches either the language or the country
                        // with valid URLs; the exception escapes onHostsResult.
                        throw new IllegalStateException();
                    }
                }
                PreloadConfigLoader.this.configStore.setHosts(feedEndpoint);
                // Re-entering loadConfig with usingBackup set skips the host checks; the locale
                // step can still apply if no locale has been loaded.
                loadConfig();
            }
        }

        /**
         * Each call moves as far as the current state allows and is re-entered from onLoaded and
         * onHostsResult.
         */
        public final void loadConfig() {
            PreloadConfigLoader preloadConfigLoader = PreloadConfigLoader.this;
            if (this.version == null) {
                FeedEndpoint feedEndpoint = preloadConfigLoader.configStore.getHosts();
                // Stored hosts with origin 3 let loading go on without a locale; otherwise the
                // locale is requested and this call ends.
                if (feedEndpoint == null || feedEndpoint.origin != 3) {
                    // requestPending keeps the locale from being requested twice; onLoaded clears
                    // it.
                    if (!this.requestPending) {
                        this.requestPending = true;
                        preloadConfigLoader.dispatcher2.addCallback(this);
                    }
                    return;
                }
            }
            if (!this.usingBackup) {
                FeedEndpoint hosts = preloadConfigLoader.configStore.getHosts();
                // Stored hosts are kept when they carry no token or their token is currently valid;
                // otherwise the backup hosts replace them.
                boolean valid = false;
                if (hosts != null) {
                    String token = hosts.fbtToken;
                    if (TextUtils.isEmpty(token)) {
                        valid = true;
                    } else {
                        FreeBrowsingTokenManager.TokenConfig tokenConfig = App.freeBrowsingTokens().findByToken(token);
                        if (tokenConfig != null) {
                            long now = System.currentTimeMillis();
                            // validTo is exclusive: with validFrom 100 and validTo 200, now 199 is
                            // valid and now 200 is not. An unknown token counts as invalid.
                            valid = tokenConfig.validFrom <= now && now < tokenConfig.validTo;
                        }
                    }
                }
                if (!valid) {
                    NewsFeedStore newsFeedStore = preloadConfigLoader.configStore;
                    // The backup hosts are passed to setHosts even when null, and null hosts
                    // always lead to a host request below.
                    hosts = NewsFeedStore.loadHosts("__nfb_backup");
                    newsFeedStore.setHosts(hosts);
                }
                boolean needsRequest = true;
                if (hosts != null) {
                    ModeController modeController = AppSettings.getModeController();
                    // The mode is refreshed before its ordinal is read; any ordinal other than 2
                    // skips the request.
                    modeController.refresh();
                    if (modeController.mode.ordinal() != 2) {
                        needsRequest = false;
                    } else {
                        AuthorizedDomainsConfig newsLocale = this.version;
                        // In mode 2, the request is skipped only when the hosts match the locale
                        // (or no locale is known) and did not come from origin 2.
                        if ((newsLocale == null || newsLocale.equals(hosts.languageRegion)) && hosts.origin != 2) {
                            needsRequest = false;
                        }
                    }
                }
                if (needsRequest) {
                    if (!this.requestStarted) {
                        this.requestStarted = true;
                        AuthorizedDomainsConfig newsLocale = this.version;
                        RecommendationServices recommendationServices = preloadConfigLoader.requestFactory;
                        new NewsHostResolver(recommendationServices.client, newsLocale, preloadConfigLoader.httpClient).fetchHosts(this);
                    }
                    return;
                }
            }
            // Hosts are read again because the steps above may have stored backup or resolved
            // ones.
            FeedEndpoint endpoint = preloadConfigLoader.configStore.getHosts();
            NewsFeedConfig2 config = new NewsFeedConfig2(endpoint, new NewsFeedConfig2.Features(574419782183419661L));
            // A finished session still builds the config but does not deliver it.
            if (!this.finished) {
                this.callback.onResult(config);
            }
        }

        @Override
        public final void onLoaded(@Nullable Object result) {
            LocaleState localeState = (LocaleState) result;
            if (!this.finished) {
                this.requestPending = false;
                // A null locale ends the session for good without ever calling the callback.
                if (localeState == null) {
                    this.finished = true;
                    return;
                }
                this.version = localeState.locale;
                loadConfig();
            }
        }
    }
}
