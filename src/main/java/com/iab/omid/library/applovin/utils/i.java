package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import unnamed.WebViewBridge;

/**
 * An instance wrapper over the static WebViewBridge calls. It holds no state of its own.
 */
public class i {

    public void a(@NonNull final WebView webView, @NonNull final String name) {
        WebViewBridge.removeListener(webView, name);
    }

    public void a(@NonNull WebView webView, @NonNull String name, @NonNull Set<String> rules, @NonNull WebViewBridge.Listener listener) {
        WebViewBridge.addListener(webView, name, rules, listener);
    }
}
