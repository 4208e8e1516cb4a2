package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.CookieManager;

import unnamed.FileWriter;
import unnamed.HttpResponse;
import unnamed.StreamSink;
import unnamed.UserAgentHelper;

/**
 * The app's request engine (App.httpClient()): runs queued {@link Request}s and reports each one's
 * outcome to the request itself.
 */
public abstract class HttpClient {

    /** The engine's state, as its callers last set it. */
    public int state;

    public void updateState(int state) {
        this.state = state;
    }

    /** Queues the request; its onSuccess or onFailure runs on the main thread when it is done. */
    public abstract void enqueue(@NonNull Request request);

    /** A short description of the engine's traffic, sent along with reports. */
    @NonNull
    public abstract String describe();

    public enum TrafficType {
        RECOMMENDATIONS, OSP
    }

    public abstract static class Request {
        public enum Method {
            GET, POST, PUT, DELETE
        }

        /** Lowest first; PriorityComparator serves the higher ones first. */
        public enum Priority {
            LOW, DEFAULT, ABOVE_NORMAL, HIGH, URGENT;

            public boolean isAtLeast(Priority other) {
                return compareTo(other) >= 0;
            }
        }

        public enum Error {
            CONNECT_FAILED, COMMUNICATION_ERROR, TIMEOUT
        }

        /** Bytes sent (isUpload) or received so far, and the body's length (-1 when unknown). */
        public static final class Progress {
            public final boolean isUpload;
            public final int bytes;
            public final int total;

            public Progress(boolean isUpload, int bytes, int total) {
                this.isUpload = isUpload;
                this.bytes = bytes;
                this.total = total;
            }
        }

        /** How often a request is tried, and how many seconds each try may take. */
        public static final class RetryPolicy {
            public final int maxAttempts;
            public final int timeoutSeconds;

            public RetryPolicy(int maxAttempts, int timeoutSeconds) {
                this.maxAttempts = maxAttempts;
                this.timeoutSeconds = timeoutSeconds;
            }
        }

        @NonNull
        public final String url;
        @NonNull
        public final Method method;
        @NonNull
        public final RetryPolicy retryPolicy;
        @NonNull
        public final TrafficType trafficType;
        @NonNull
        public Priority priority = Priority.DEFAULT;
        /** When set and giving a priority, that priority orders the request instead (PriorityComparator). */
        @Nullable
        public unnamed.ValueProvider<Priority> priorityOverride;
        /** Tries made so far. */
        public int attempts;
        /** Set once the outcome is delivered; progress reported later is dropped. */
        public boolean finished;
        /** Set by {@link #abort()}: the request is not sent, or its outcome not delivered. */
        public volatile boolean aborted;

        public Request(@NonNull String url, @NonNull Method method, @Nullable RetryPolicy retryPolicy,
                @NonNull TrafficType trafficType) {
            this.url = url;
            this.method = method;
            this.retryPolicy = retryPolicy != null ? retryPolicy : new RetryPolicy(1, 30);
            this.trafficType = trafficType;
        }

        /** Drops the request: it is not sent if still queued, and neither onSuccess nor onFailure follows. */
        public void abort() {
            aborted = true;
        }

        /** Whether a response that acceptsResponse rejected is tried again; by default it is a failure. */
        public boolean shouldRetry(HttpResponse response) throws IOException {
            return false;
        }

        /** Whether another try follows a failed one: while the policy has tries left. */
        public boolean shouldRetry(Error error) {
            return attempts < retryPolicy.maxAttempts;
        }

        /** The cookies sent and stored with this request; null sends none. */
        @Nullable
        public CookieManager getCookieManager() {
            return null;
        }

        @NonNull
        public String getUserAgent() {
            return UserAgentHelper.getUserAgent();
        }

        /** Sets the headers and body of the request before it is sent. */
        public void prepareRequest(StreamSink client) {
            // StreamSink.setUserAgent writes the body's text (HttpRequest.applyTo), so the agent goes as a header.
            client.setHeader("user-agent", getUserAgent());
        }

        /** Progress hooks, on the main thread, for requests that show progress; the default ignores it. */
        public void onUploadProgress(int sent) {
        }

        public void onDownloadProgress(int received, int total) {
        }

        /** Whether the response goes to onSuccess; other responses are failures. */
        public boolean acceptsResponse(HttpResponse response) {
            int status = response.getStatusCode();
            return status >= 200 && status < 300;
        }

        /** Handles an accepted response; false reports the request as failed. */
        public abstract boolean onSuccess(HttpResponse response) throws IOException;

        public abstract void onFailure(String error, boolean timeout);
    }

    /**
     * A request whose body goes into a file as it arrives (downloads): progress is reported as bytes
     * come in, and the end as a response, or null when the download failed.
     */
    public abstract static class StreamRequest extends Request {
        @NonNull
        public final FileWriter output;

        public StreamRequest(@NonNull String url, @NonNull FileWriter output) {
            super(url, Method.GET, new RetryPolicy(1, 60), TrafficType.RECOMMENDATIONS);
            this.output = output;
        }

        /** Bytes written so far and the body's length (-1 when unknown); called on the network thread. */
        public abstract void onDataReceived(int received, int contentLength);

        @Override
        public void onDownloadProgress(int received, int total) {
            onDataReceived(received, total);
        }

        /** Sets the request up before it is sent: the base headers and the file the body goes to. */
        public void onPrepareRequest(@NonNull StreamSink request) {
            super.prepareRequest(request);
            request.setConfig(output);
        }

        @Override
        public final void prepareRequest(StreamSink client) {
            onPrepareRequest(client);
        }

        /** The download ended with this response (status below 400), or failed (null). */
        public abstract void onResponse(@Nullable HttpResponse response, boolean fromCache);

        @Override
        public boolean acceptsResponse(HttpResponse response) {
            return response.getStatusCode() < 400;
        }

        @Override
        public final boolean onSuccess(HttpResponse response) {
            onResponse(response, false);
            return true;
        }

        @Override
        public void onFailure(String error, boolean timeout) {
            onResponse(null, false);
        }
    }
}
