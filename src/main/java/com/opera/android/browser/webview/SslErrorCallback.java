package com.opera.android.browser.webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;

import androidx.annotation.NonNull;

/** A page's certificate error, waiting for the user to go on anyway or go back. */
public final class SslErrorCallback {
    @NonNull
    public final SslError error;
    @NonNull
    public final SslErrorHandler handler;

    public SslErrorCallback(@NonNull SslError error, @NonNull SslErrorHandler handler) {
        this.error = error;
        this.handler = handler;
    }

    public void proceed() {
        handler.proceed();
    }

    public void cancel() {
        handler.cancel();
    }
}
