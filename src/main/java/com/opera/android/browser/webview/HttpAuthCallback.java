package com.opera.android.browser.webview;

import android.webkit.HttpAuthHandler;

import androidx.annotation.NonNull;

/** A page's request for a user name and password (HTTP auth) for a host, answered once. */
public final class HttpAuthCallback {
    @NonNull
    public final String host;
    @NonNull
    public final HttpAuthHandler request;

    public HttpAuthCallback(@NonNull String host, @NonNull HttpAuthHandler request) {
        this.host = host;
        this.request = request;
    }

    public void proceed(@NonNull String user, @NonNull String password) {
        request.proceed(user, password);
    }

    public void cancel() {
        request.cancel();
    }
}
