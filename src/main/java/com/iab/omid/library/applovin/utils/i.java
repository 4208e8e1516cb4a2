package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import androidx.webkit.WebViewCompat;

/**
 * An instance wrapper over the static WebViewCompat web message listener calls. It holds no state of its own.
 */
public class i {

    public void a(@NonNull final WebView webView, @NonNull final String name) {
        WebViewCompat.removeWebMessageListener(webView, name);
    }

    public void a(@NonNull WebView webView, @NonNull String name, @NonNull Set<String> rules, @NonNull WebViewCompat.WebMessageListener listener) {
        WebViewCompat.addWebMessageListener(webView, name, rules, listener);
    }
}
