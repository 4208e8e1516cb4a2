package com.opera.android.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.ByteArrayOutputStream;
import unnamed.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.SequenceInputStream;
import java.net.ConnectException;
import java.net.CookieManager;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.CachedResponse;
import unnamed.StreamSink;
import unnamed.ThreadUtils;

/**
 * The HttpClient that App uses: runs requests on OkHttp from a small pool, higher priorities first,
 * retries failed tries while the request allows it, and reports on the main thread.
 */
public final class DefaultHttpClient extends HttpClient implements RequestQueueImpl {
    private final AtomicLong sequence = new AtomicLong();
    private final AtomicInteger active = new AtomicInteger();
    private final AtomicInteger succeeded = new AtomicInteger();
    private final AtomicInteger failed = new AtomicInteger();
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());

    public DefaultHttpClient() {
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void enqueue(@NonNull Request request) {
        active.incrementAndGet();
        executor.execute(new Task(request, sequence.getAndIncrement()));
    }

    @NonNull
    @Override
    public String describe() {
        return "active=" + active.get() + ",ok=" + succeeded.get() + ",failed=" + failed.get();
    }

    private final class Task implements Runnable, Comparable<Task> {
        final Request request;
        final long order;

        Task(Request request, long order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.priority.compareTo(request.priority);
            return byPriority != 0 ? byPriority : Long.compare(order, other.order);
        }

        @Override
        public void run() {
            while (true) {
                if (request.aborted) {
                    active.decrementAndGet();
                    return;
                }
                request.attempts++;
                try {
                    CachedResponse result = execute(request);
                    if (request.acceptsResponse(result)) {
                        finish(true, null, false, result);
                    } else if (request.shouldRetry(result) && request.attempts < request.retryPolicy.maxAttempts) {
                        continue;
                    } else {
                        finish(false, "HTTP " + result.statusCode, false, null);
                    }
                    return;
                } catch (IOException e) {
                    Request.Error error = e instanceof InterruptedIOException ? Request.Error.TIMEOUT
                            : e instanceof ConnectException || e instanceof UnknownHostException
                            ? Request.Error.CONNECT_FAILED : Request.Error.COMMUNICATION_ERROR;
                    if (!request.shouldRetry(error)) {
                        finish(false, error.name(), error == Request.Error.TIMEOUT, null);
                        return;
                    }
                }
            }
        }

        private void finish(boolean ok, @Nullable String error, boolean timeout, @Nullable CachedResponse result) {
            ThreadUtils.postToMainThread(() -> {
                active.decrementAndGet();
                if (request.aborted) return;
                boolean success = false;
                String failure = error;
                if (ok && result != null) {
                    try {
                        success = request.onSuccess(result);
                        if (!success) failure = "rejected";
                    } catch (IOException e) {
                        failure = Request.Error.COMMUNICATION_ERROR.name();
                    }
                }
                if (success) {
                    succeeded.incrementAndGet();
                } else {
                    failed.incrementAndGet();
                    request.onFailure(failure, timeout);
                }
            });
        }
    }

    private static CachedResponse execute(Request request) throws IOException {
        Sink sink = new Sink();
        request.prepareRequest(sink);
        if (sink.readError != null) throw sink.readError;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        for (Map.Entry<String, String> header : sink.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        CookieManager cookies = request.getCookieManager();
        URI uri = URI.create(request.url);
        if (cookies != null) {
            for (Map.Entry<String, List<String>> entry
                    : cookies.get(uri, Collections.<String, List<String>>emptyMap()).entrySet()) {
                for (String value : entry.getValue()) builder.addHeader(entry.getKey(), value);
            }
        }
        RequestBody body = request.method == Request.Method.GET ? null
                : RequestBody.create(sink.body.toByteArray(), (MediaType) null);
        builder.method(request.method.name(), body);
        OkHttpClient client = App.okHttpClient().newBuilder()
                .callTimeout(request.retryPolicy.timeoutSeconds, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(builder.build()).execute()) {
            Map<String, List<String>> headers = response.headers().toMultimap();
            if (cookies != null) cookies.put(uri, headers);
            ResponseBody responseBody = response.body();
            FileWriter output = sink.output;
            if (output != null && responseBody != null && response.code() < 400) {
                // Downloads go straight into their file, with progress as the bytes arrive.
                StreamRequest stream = request instanceof StreamRequest ? (StreamRequest) request : null;
                long length = responseBody.contentLength();
                int received = 0;
                try (InputStream in = responseBody.byteStream()) {
                    byte[] buffer = new byte[16384];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        output.write(buffer, 0, n);
                        received += n;
                        if (stream != null) stream.onDataReceived(received, (int) length);
                    }
                }
                output.flush();
                return new CachedResponse(response.code(), headers, null);
            }
            return new CachedResponse(response.code(), headers, responseBody == null ? null : responseBody.bytes());
        }
    }

    /** Collects what a request sets before it is sent. */
    private static final class Sink implements StreamSink {
        final java.util.LinkedHashMap<String, String> headers = new java.util.LinkedHashMap<>();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        /** Set when reading the request body failed; the request is then not sent. */
        @Nullable
        IOException readError;
        /** The file a download's body goes to; kept by reset, which clears only headers and body. */
        @Nullable
        FileWriter output;

        @Override
        public void flush() {
            headers.put("Content-Length", String.valueOf(body.size()));
        }

        @Nullable
        @Override
        public String getSessionId() {
            return headers.get("Cookie");
        }

        @Override
        public boolean isReady() {
            return headers.containsKey("User-Agent");
        }

        @Override
        public void readFrom(@NonNull SequenceInputStream stream) {
            try (InputStream in = stream) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            } catch (IOException e) {
                body.reset();
                readError = e;
            }
        }

        @Override
        public void reset() {
            headers.clear();
            body.reset();
        }

        @Override
        public void setConfig(@NonNull FileWriter fileWriter) {
            output = fileWriter;
        }

        @Override
        public void setHeader(@NonNull String name, @NonNull String value) {
            headers.put(name, value);
        }

        @Override
        public void setUserAgent(@NonNull String userAgent) {
            headers.put("User-Agent", userAgent);
        }

        @Override
        public void writeBytes(@NonNull byte[] bytes) {
            body.write(bytes, 0, bytes.length);
        }
    }
}
