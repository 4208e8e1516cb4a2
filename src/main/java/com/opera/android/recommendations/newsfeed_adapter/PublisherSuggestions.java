/*
 * Keeps a cached set of suggested publishers and refreshes it from the local publisher cache.
 * loadSuggestions answers from the cache when allowed. Otherwise it queries flagged publishers for
 * the current country and language, removes those already followed, stores the result and marks it
 * usable once it holds two or more. SuggestionEvents counts article clicks to decide when to post
 * a request, and it trims the cache as subscriptions change.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.ArticleClickEvent;
import unnamed.AuthorizedDomainsConfig;
import unnamed.ExceptionReport;
import unnamed.PublisherSubscriptionChanged;
import unnamed.FollowedPublishersCallback;
import unnamed.PublisherCache;
import unnamed.PublisherListener;
import unnamed.Subscribe;
import unnamed.SuggestionsEvent;
import unnamed.ThreadUtils;

public final class PublisherSuggestions
{
    public final static int DEFAULT_FLAG;
    public final static long INTERVAL_MS;

    static
    {
        DEFAULT_FLAG = 0;
        // INTERVAL_MS is 5000.
        INTERVAL_MS = TimeUnit.SECONDS.toMillis(5L);
    }

    @NonNull public final NewsFeedBackend feedManager;
    /**
     * Article clicks since the last time a request was considered; reset to 0 each time one is.
     */
    public int articleClicks;
    public boolean hasEnough;
    public boolean requested;
    public boolean ready;
    /**
     * Passed to the cache query as its third argument; lowered when a subscription event removes a
     * cached suggestion.
     */
    public int followedCount;
    @Nullable public PublisherSuggestions.SuggestionEvents listener;
    @NonNull public final LinkedHashSet suggestions;

    public PublisherSuggestions(@NonNull NewsFeedBackend feedManager)
    {
        this.suggestions = new LinkedHashSet<>();
        this.feedManager = feedManager;
    }

    public final void loadSuggestions(@Nullable PublisherListener callback, boolean onState)
    {
        // With onState set, a non-empty cache is returned without a query; an empty cache always
        // leads to a query.
        if (onState && !suggestions.isEmpty())
        {
            if (callback != null)
            {
                callback.onLoaded(suggestions);
            }
            return;
        }
        PublisherListener cb = new PublisherListener()
        {
            @Override
            public final void onFailed()
            {
                PublisherListener listener = callback;
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public final void onLoaded(@NonNull Set<PublisherInfo> list)
            {
                // A fresh result replaces the cache entirely. For example, one publisher leaves
                // hasEnough and ready false, and two set both to true.
                suggestions.clear();
                suggestions.addAll(list);
                boolean enoughSuggestions = suggestions.size() >= 2;
                hasEnough = enoughSuggestions;
                ready = enoughSuggestions;

                PublisherListener listener = callback;
                if (listener != null) {
                    listener.onLoaded(suggestions);
                }
            }
        };
        int excluded = followedCount;
        NewsFeedBackend manager = feedManager;
        AuthorizedDomainsConfig locale = manager.currentLocale;
        // Without a current locale, the caller only gets onFailed.
        if (locale == null)
        {
            cb.onFailed();
            return;
        }
        PublisherCache cacheManager = manager.cacheManager;

        cacheManager.getClass();
        // The parameters bind in order: flag 1, then the locale's country, then its language.
        String[] conditions = new String[] {String.valueOf(1), locale.country, locale.language};
        String sql = "flag = ? AND country = ? AND language_code = ? ";
        Set<PublisherInfo> suggested =
                cacheManager.queryPublishers(sql, conditions, excluded);
        // An empty query result still goes through onLoaded, which clears the cache and both ready
        // flags.
        if (suggested.isEmpty())
        {
            cb.onLoaded(Collections.emptySet());
            return;
        }
        PublisherType normal = PublisherType.NORMAL;
        Set<PublisherInfo> followed = manager.getPublisherFeed(normal).getFollowed();
        // If no followed publishers are known yet, they are loaded first and
        // FollowedPublishersCallback finishes the filtering. Otherwise the followed ones are
        // removed from the suggestions at once.
        if (followed.isEmpty())
        {
            FollowedPublishersCallback local = new FollowedPublishersCallback(manager, suggested, cb);
            manager.getPublisherFeed(normal).loadFollowed(local);
        } else
        {
            NewsFeedBackend.removeAndNotify(suggested, followed, cb);
        }
    }

    public final class SuggestionEvents
    {
        @Subscribe
        public void onArticleClick(@NonNull ArticleClickEvent eligibilityChange)
        {
            NewsFeedBackend manager = feedManager;
            // Clicks are counted only for English or Hindi feeds.
            if (!manager.isEnglishOrHindi()) return;
            int clicks = ++articleClicks;
            // In sessions up to 4, the second click passes at once. In later sessions, and for a
            // first click, the configured click interval must be reached, and an interval of 0 or
            // less stops the request. For example, session 6 with interval 5 needs the fifth
            // click.
            if (Analytics.instance.sessionCounter.get() > 4 || clicks < 2)
            {
                FeedConfig.IntOption interval = FeedConfig.IntOption.PUBLISHER_SUGGESTIONS_REQUEST_INTERVAL_ARTICLE_CLICKS;
                int requestInterval = interval.getValue(FeedConfig.PREFS);
                if (requestInterval <= 0)
                {
                    return;
                }
                boolean enoughClicks = articleClicks >= requestInterval;
                if (!enoughClicks)
                {
                    return;
                }
            }
            articleClicks = 0;
            // The requested flag lets only the first qualifying click post the task, while the
            // click counter still resets each time.
            if (!requested)
            {
                requested = true;
                ThreadUtils.postToMainThreadDelayed(new ExceptionReport(PublisherSuggestions.this, 4), 0L);
            }
        }

        @Subscribe
        public void onPublisherRemoved(@NonNull PublisherSubscriptionChanged evt)
        {
            // Only events with subscribed set are handled, and followedCount drops only when the
            // publisher was among the cached suggestions.
            if (!evt.subscribed) return;
            PublisherInfo info = evt.publisher;
            if (!suggestions.remove(info)) return;
            followedCount--;
        }

        @Subscribe
        public void onFollowPageChanged(@NonNull SuggestionsEvent stats)
        {
            if (stats.type == SuggestionsEvent.Type.FOLLOW_PAGE_NEW_SUGGESTIONS
                || stats.type == SuggestionsEvent.Type.PROFILE_NEW_SUGGESTIONS)
            {
                int flag = DEFAULT_FLAG;
            }
        }

    }

    public final static class Placeholder
    {
    }
}
