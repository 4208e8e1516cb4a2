package com.opera.android.browser.webview;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The web view of one browser tab.
 */
public final class TabWebView extends BrowserWebView {
    @NonNull
    public final WebViewTab tab;

    public TabWebView(@NonNull Context context, @NonNull WebViewTab tab) {
        super(context);
        this.tab = tab;
    }
}
