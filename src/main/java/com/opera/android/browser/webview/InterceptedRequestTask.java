package com.opera.android.browser.webview;

import android.net.Uri;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

/**
 * Run on the main thread for a request the WebView asked about while a page load was pending: a
 * plain-http resource of a pending https page marks that page insecure, as onLoadResource does.
 */
public final class InterceptedRequestTask implements Runnable {
    @NonNull
    public final WebViewTab.WebViewClientImpl client;
    @NonNull
    public final String url;
    @NonNull
    public final Uri pending;

    public InterceptedRequestTask(@NonNull WebViewTab.WebViewClientImpl client, @NonNull String url, @NonNull Uri pending) {
        this.client = client;
        this.url = url;
        this.pending = pending;
    }

    @Override
    public void run() {
        if (client.pendingUri != pending || url.equals(pending.toString())) return;
        WebViewTab tab = client.getTab();
        if (tab.destroyed) return;
        client.onLoadResource(tab.webView, url);
    }
}
