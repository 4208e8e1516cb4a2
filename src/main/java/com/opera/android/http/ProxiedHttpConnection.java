/*
 * Opens HTTP connections through a fixed proxy, with Firebase Performance monitoring and the app's
 * SSL socket factory applied to each one. It keeps an SslSocketConfigurer whose owner is this
 * connection, and writes extra headers and error state through that owner. A gateway timeout from
 * the proxy counts as a failed connect that may be retried.
 */
package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import unnamed.WrappedUrlConnection;

public final class ProxiedHttpConnection extends ObspDownload2 {

    @NonNull
    public final SslSocketConfigurer helper;
    @NonNull
    public final Proxy proxy;

    public ProxiedHttpConnection(@NonNull HttpClient.Request builder, @NonNull Proxy proxy, @Nullable String userAgent,
                                 @NonNull RequestQueue.Callback statListener) {
        super(builder, userAgent, statListener);
        this.proxy = proxy;
        this.helper = new SslSocketConfigurer(this);
    }

    // ObspDownload2 implementation

    @Override
    public final void applyCookies() {
        super.applyCookies();
        // The helper's owner is this object, so these two headers are set on this connection after
        // the base class has applied its cookies.
        ObspDownload2 owner = this.helper.owner;
        owner.setHeader("x-requested-with", "XMLHttpRequest");
        owner.setHeader("x-opera-client-cache", "1");
    }

    @Override
    public final void flush() {
        // Nothing to flush.
    }

    @Override
    public final WrappedUrlConnection openConnection(@NonNull URL url) throws IOException {
        WrappedUrlConnection connection = new WrappedUrlConnection(
                (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection(this.proxy)), true);
        SslSocketConfigurer.configureSslSocketFactory(connection);
        return connection;
    }

    @Override
    public final boolean isRetryableStatus(int sc) {
        // Only 504 is retryable: it records a connect failure with the message "Gateway timeout"
        // and marks the try as not secure, while every other status returns false.
        if (sc == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
            ObspDownload2 owner = this.helper.owner;
            owner.errorType = HttpClient.Request.Error.CONNECT_FAILED;
            owner.errorMessage = "Gateway timeout";
            owner.secure = false;
            return true;
        }
        return false;
    }
}
