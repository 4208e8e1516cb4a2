package com.opera.android.browser;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;

/**
 * A request to open a URL in the in-app browser, posted on the event bus for the browser to carry out:
 * the URL, where the request came from, the article it shows, and how and where its tab opens.
 * Built with a {@link Builder}.
 */
public final class BrowserNavigation {

    /** How the page is shown. */
    public enum Mode {
        DEFAULT
    }

    /** Where a new tab goes in the tab list. */
    public enum TabPlacement {
        END, SAME_AS_LAST_ACTIVE
    }

    /** Set once the missing cache entry of a pushed article has been reported, to report it once a run. */
    public static boolean pushArticleNotCachedReported;

    @NonNull
    public final String url;
    @NonNull
    public final Browser.UrlOrigin origin;
    @NonNull
    public final Mode mode;
    @NonNull
    public final TabPlacement tabPlacement;
    @NonNull
    public final Browser.PageType target;
    @Nullable
    public final String title;
    @Nullable
    public final String referrerUrl;
    @Nullable
    public final ArticleData articleData;
    @Nullable
    public final BackDestInfo backDestInfo;
    public final boolean newTab;
    public final boolean foreground;

    public BrowserNavigation(@NonNull String url, @NonNull Browser.UrlOrigin origin) {
        this(forUrl(url).setOrigin(origin));
    }

    BrowserNavigation(@NonNull Builder builder) {
        this.url = builder.url;
        this.origin = builder.origin;
        this.mode = builder.mode;
        this.tabPlacement = builder.tabPlacement;
        this.target = builder.target;
        this.title = builder.title;
        this.referrerUrl = builder.referrerUrl;
        this.articleData = builder.articleData;
        this.backDestInfo = builder.backDestInfo;
        this.newTab = builder.newTab;
        this.foreground = builder.foreground;
    }

    /** Whether a browser is there to carry out requests: the main activity has been created. */
    public static boolean isAvailable() {
        return com.opera.android.MainActivity.initialized;
    }

    @NonNull
    public static Builder forUrl(@NonNull String url) {
        return new Builder(url);
    }

    /** Opens a news article the server named by its ids, in its transcoded form when there is one. */
    @NonNull
    public static Builder newsBuilder(@Nullable String country, @Nullable String lang, @Nullable String newsEntryId,
            @Nullable String newsId, @Nullable String title, @Nullable String openType, @Nullable String transcodedUrl,
            @Nullable String originalUrl, @Nullable String shareUrl, @Nullable String requestId,
            @Nullable PublisherInfo publisherInfo) {
        String original = originalUrl != null ? originalUrl : "";
        String insta = !TextUtils.isEmpty(transcodedUrl) ? transcodedUrl : original;
        Builder builder = new Builder(insta);
        builder.title = title;
        builder.articleData = new ArticleData(newsEntryId != null ? newsEntryId : "", newsId, insta, original,
                openType != null ? openType : "", title != null ? title : "", "", shareUrl, null,
                System.currentTimeMillis(), publisherInfo, false, requestId, null, 0, null, null, null, false, null,
                null, null, null, null);
        return builder;
    }

    /** Opens a feed article, with its data so the page shows the article's bars and comments. */
    @NonNull
    public static Builder createForArticle(@NonNull NewsArticle article, @Nullable Browser.UrlOrigin origin) {
        ArticleData data = ArticleData.fromNewsItem(article, false);
        Builder builder = new Builder(data.instaUrl);
        builder.title = data.title;
        builder.articleData = data;
        if (origin != null) builder.origin = origin;
        return builder;
    }

    public static final class Builder {
        @NonNull
        public final String url;
        @NonNull
        public Browser.UrlOrigin origin = Browser.UrlOrigin.Link;
        @NonNull
        public Mode mode = Mode.DEFAULT;
        @NonNull
        public TabPlacement tabPlacement = TabPlacement.END;
        @NonNull
        public Browser.PageType target = Browser.PageType.Default;
        @Nullable
        public String title;
        @Nullable
        public String referrerUrl;
        @Nullable
        public ArticleData articleData;
        @Nullable
        public BackDestInfo backDestInfo;
        public boolean newTab;
        public boolean foreground = true;

        Builder(@NonNull String url) {
            this.url = url;
        }

        @NonNull
        public Builder setOrigin(@NonNull Browser.UrlOrigin origin) {
            this.origin = origin;
            return this;
        }

        @NonNull
        public Builder setNewTab(boolean newTab) {
            this.newTab = newTab;
            return this;
        }

        /** Whether the tab comes to the front; a background tab opens without leaving the current page. */
        @NonNull
        public Builder setForeground(boolean foreground) {
            this.foreground = foreground;
            return this;
        }

        @NonNull
        public BrowserNavigation build() {
            return new BrowserNavigation(this);
        }

        /** Posts the request for the browser to open. */
        public void open() {
            EventDispatcher2.post(build());
        }
    }
}
