package com.opera.android.browser.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Searches a text picked in a web view with the search engine's address template (a format with
 * one %s for the query); its callback's query opens the results in a new tab (DispatchRunnable8
 * kind 3).
 */
public final class WebViewTextSearch {
    @Nullable
    public final String searchUrlTemplate;

    public WebViewTextSearch(@Nullable String searchUrlTemplate) {
        this.searchUrlTemplate = searchUrlTemplate;
    }

    public final class SearchCallback {
        @NonNull
        public final WebViewTextSearch outer = WebViewTextSearch.this;
    }
}
