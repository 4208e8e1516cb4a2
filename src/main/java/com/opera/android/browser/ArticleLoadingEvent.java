package com.opera.android.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab starts loading an article: the article, where the load came from, the url loaded and the address it was opened from. */
public final class ArticleLoadingEvent extends TabEvent {
    @Nullable
    public final ArticleData articleData;
    @Nullable
    public final Browser.UrlOrigin source;
    @Nullable
    public final String url;
    @Nullable
    public final String originalUrl;

    public ArticleLoadingEvent(@NonNull BrowserTab tab, @Nullable ArticleData articleData, @Nullable Browser.UrlOrigin source, @Nullable String url, @Nullable String originalUrl) {
        super(tab);
        this.articleData = articleData;
        this.source = source;
        this.url = url;
        this.originalUrl = originalUrl;
    }
}
