package com.opera.android.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab starts loading a url, with the address shown before and the article it opens. */
public final class TabLoadUrlEvent extends TabEvent {
    @NonNull
    public final String url;
    @Nullable
    public final Browser.UrlOrigin origin;
    @Nullable
    public final String previousUrl;
    @Nullable
    public final ArticleData article;

    public TabLoadUrlEvent(@NonNull BrowserTab tab, @NonNull String url, @Nullable Browser.UrlOrigin origin, @Nullable String previousUrl, @Nullable ArticleData article) {
        super(tab);
        this.url = url;
        this.origin = origin;
        this.previousUrl = previousUrl;
        this.article = article;
    }
}
