package com.opera.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.Browser;

/**
 * The kinds of loading bar a browser page can show. The first applies to every load and is the
 * fallback; the others apply to loads from some origins only.
 */
public enum LoadingContentKind {
    /** Any page: the bar goes once the page starts showing. */
    PAGE(false),
    /** A page opened from a social network's link: the bar goes once the page starts showing. */
    SOCIAL_LINK(false),
    /** An article whose instant page was left for another address: the bar stays until the page loaded. */
    ARTICLE_REDIRECT(true);

    private final boolean waitsForCompletion;

    LoadingContentKind(boolean waitsForCompletion) {
        this.waitsForCompletion = waitsForCompletion;
    }

    /** Whether loads of this origin can use this kind of bar. */
    public boolean appliesTo(@Nullable Browser.UrlOrigin origin) {
        switch (this) {
            case SOCIAL_LINK:
                return origin == Browser.UrlOrigin.Link || origin == Browser.UrlOrigin.External;
            case ARTICLE_REDIRECT:
                return origin == Browser.UrlOrigin.NewsInternal || origin == Browser.UrlOrigin.NewsExternal
                        || origin == Browser.UrlOrigin.ArticleDetail;
            default:
                return true;
        }
    }

    @NonNull
    public LoadingView.Content createContent() {
        boolean waits = waitsForCompletion;
        return () -> waits;
    }
}
