package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.HttpResponse;

/**
 * A GET whose answer does not matter, such as a tracking pixel: any response counts as done and
 * failures are dropped. The user agent, when given, replaces the app's own.
 */
public final class PingRequest extends HttpClient.Request {
    @Nullable
    public final String userAgent;

    public PingRequest(@NonNull String url, @NonNull HttpClient.TrafficType trafficType, @Nullable String userAgent) {
        super(url, Method.GET, null, trafficType);
        this.userAgent = userAgent;
    }

    /** Sends a ping through the app's HTTP client. */
    public static void send(@NonNull HttpClient client, @NonNull String url, @NonNull HttpClient.TrafficType trafficType,
                            @Nullable String userAgent) {
        client.enqueue(new PingRequest(url, trafficType, userAgent));
    }

    @Override
    public String getUserAgent() {
        return userAgent != null ? userAgent : super.getUserAgent();
    }

    @Override
    public boolean acceptsResponse(HttpResponse response) {
        return true;
    }

    @Override
    public boolean onSuccess(HttpResponse response) {
        return true;
    }

    @Override
    public void onFailure(String error, boolean timeout) {
    }
}
