package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URL;

import unnamed.ThreadUtils;
import unnamed.WrappedUrlConnection;

/**
 * An HttpClient that runs each request over a URLConnection on the app's OkHttp client: a
 * CookieHttpRequest (an ObspDownload2) whose background task runs on the app's executor, with the
 * outcome handed back on the main thread through a Callback. Failed tries are repeated while the
 * request allows it, as DefaultHttpClient does.
 */
public class RequestQueue extends HttpClient {
    private int active;
    private int succeeded;
    private int failed;

    @Override
    public void enqueue(@NonNull Request request) {
        ThreadUtils.runOnMainThread(() -> start(request));
    }

    @NonNull
    @Override
    public String describe() {
        return "active=" + active + ",ok=" + succeeded + ",failed=" + failed;
    }

    /** Starts one try of the request; on the main thread, where the download's task must start. */
    private void start(@NonNull Request request) {
        if (request.aborted) return;
        request.attempts++;
        active++;
        Callback callback = new Callback(request);
        // Through the app's OkHttp client (its cache, interceptor and TLS), HTTP/2 as the feed config allows.
        ObspDownload2 download = new CookieHttpRequest(request, request.getUserAgent(), callback, true);
        callback.download = download;
        try {
            WrappedUrlConnection connection = download.openConnection(new URL(request.url));
            download.connection = connection;
            int timeout = request.retryPolicy.timeoutSeconds * 1000;
            connection.connection.setConnectTimeout(timeout);
            connection.connection.setReadTimeout(timeout);
            connection.setRequestMethod2(request.method.name());
            download.progressEnabled = request instanceof StreamRequest;
            download.applyCookies();
            request.prepareRequest(download);
        } catch (IOException | RuntimeException e) {
            // Cancels the task, which then only reports the error through onCancelled.
            download.reportError(e);
        }
        download.task.executeOnExecutor(App.backgroundExecutor);
    }

    /** A request as the queue holds it; PriorityComparator orders entries by their requests' priorities. */
    public static final class Entry {
        @NonNull
        public final Request request;

        public Entry(@NonNull Request request) {
            this.request = request;
        }
    }

    /** What a download reports when it ends: its error, or none when it holds a response. */
    public final class Callback {
        @NonNull
        public final Request request;
        ObspDownload2 download;
        @Nullable
        public Request.Error errorType;
        /** The try failed on the platform's HTTPS connection fault (WrappedUrlConnection.httpsFailed). */
        public boolean secureError;

        Callback(@NonNull Request request) {
            this.request = request;
        }

        /** Delivers the response or the failure to the request, or starts another try. */
        public void complete() {
            active--;
            if (request.aborted) return;
            ObspDownload2.ResponseData response = download.response;
            Request.Error error = errorType != null || response != null ? errorType
                    : download.errorType != null ? download.errorType : Request.Error.CONNECT_FAILED;
            String failure;
            if (error == null) {
                storeCookies(response);
                try {
                    if (request.acceptsResponse(response)) {
                        if (request.onSuccess(response)) {
                            request.finished = true;
                            succeeded++;
                            return;
                        }
                        failure = "rejected";
                    } else if (request.shouldRetry(response) && request.attempts < request.retryPolicy.maxAttempts) {
                        start(request);
                        return;
                    } else {
                        failure = "HTTP " + response.statusCode;
                    }
                } catch (IOException e) {
                    failure = Request.Error.COMMUNICATION_ERROR.name();
                }
            } else if (request.shouldRetry(error)) {
                start(request);
                return;
            } else {
                failure = error.name();
            }
            request.finished = true;
            failed++;
            request.onFailure(failure, error == Request.Error.TIMEOUT);
        }

        /** With no default CookieHandler, HttpURLConnection keeps no cookies: the request's manager takes them. */
        private void storeCookies(@NonNull ObspDownload2.ResponseData response) {
            CookieManager cookies = request.getCookieManager();
            if (cookies == null || download.hasCookieHandler()) return;
            try {
                cookies.put(URI.create(request.url), response.headers);
            } catch (IOException | IllegalArgumentException e) {
                // The response is still delivered without its cookies
            }
        }
    }
}
