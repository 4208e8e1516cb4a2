package com.opera.android.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.settings.SettingsManager;

import java.io.IOException;
import java.net.CookieManager;

import unnamed.HttpResponse;
import unnamed.StreamSink;
import unnamed.UserAgentHelper;

/**
 * Helper class for making a cookie request without having to worry about status code.
 */
public final class CookieRequest extends HttpClient.Request {

    /**
     * The caller registers a StatusCallback with the request.
     * {@link #onStatusCode(int)} will be called with a HTTP status code on success and
     * with 0 on error.
     */
    public interface StatusCallback {
        /** @param statusCode HTTP status code on success or 0 on error. */
        void onStatusCode(int statusCode);
    }

    /**
     * Creates a cookie request and registers it, causing it to be executed.
     *
     * @param cookieManager  CookieManager to hand to the resulting request;
     *                       cannot be <code>null</code>.
     * @param url            URL to request; cannot be <code>null</code>.
     * @param statusCallback Optional StatusCallback.
     * @param hint           Hint passed on to the request.
     * @param userAgent      Optional user agent.
     */
    public static void createAndRegister(
            @NonNull CookieManager cookieManager, @NonNull String url,
            @Nullable StatusCallback statusCallback, @NonNull HttpClient.TrafficType hint,
            @Nullable String userAgent) {
        HttpClient pageLoader = App.pageLoader();
        @SuppressWarnings("UnnecessaryLocalVariable")
        CookieRequest request =
                new CookieRequest(cookieManager, url, statusCallback, hint, userAgent);
        pageLoader.enqueue(request);
    }

    @NonNull
    public final CookieManager cookieManager;
    @Nullable
    public final CookieRequest.StatusCallback callback;
    @Nullable
    public final String userAgent;

    public CookieRequest(
            @NonNull CookieManager cookieManager, @NonNull String url,
            @Nullable StatusCallback statusCallback, @NonNull HttpClient.TrafficType hint,
            @Nullable String userAgent) {
        super(url, HttpClient.Request.Method.GET, null, hint);
        this.cookieManager = cookieManager;
        this.callback = statusCallback;
        this.userAgent = userAgent;
    }

    public final boolean isNoCompression(@NonNull SettingsManager.CompressionMode setting, boolean secure) {
        return setting == SettingsManager.CompressionMode.NO_COMPRESSION;
    }

    @NonNull
    @Override
    public final CookieManager getCookieManager() {
        return this.cookieManager;
    }

    @NonNull
    @Override
    public final String getUserAgent() {
        String userAgent = this.userAgent;
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        return UserAgentHelper.getUserAgent();
    }

    @Override
    public final void onFailure(String errorMessage, boolean proxyError) {
        if (this.callback != null) {
            this.callback.onStatusCode(0);
        }
    }

    /** Every status is reported to the callback, so every response counts as an answer. */
    @Override
    public final boolean acceptsResponse(@NonNull HttpResponse response) {
        return true;
    }

    @Override
    public final boolean onSuccess(@NonNull HttpResponse response) throws IOException {
        int statusCode = response.getStatusCode();
        if (this.callback != null) {
            this.callback.onStatusCode(statusCode);
        }
        return true;
    }

    @Override
    public final boolean shouldRetry(@NonNull HttpResponse response) throws IOException {
        return false;
    }

    @Override
    public final void prepareRequest(@NonNull StreamSink conn) {
        super.prepareRequest(conn);
        conn.setHeader("Accept", "*/*");
    }
}
