/*
 * Performs one HTTP request through native OBSP calls, acting both as the request sink that
 * receives headers and upload data and as the HttpResponse that is read once the request
 * completes. startRequest creates the native request, applies the user agent, cookies and config
 * headers, arms a timeout and starts it. Native code then calls finished with the status, which
 * reports errors, stores cookies, dispatches to the config's status handlers or follows redirects
 * by starting a new request. requestPtr is the native handle shared by every accessor, and cancel
 * aborts that handle and sets it to zero.
 */
package com.opera.android.http;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.UsedByNative;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;
import java.net.CookieHandler;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.FileWriter;
import unnamed.HttpResponse;
import unnamed.NewsUrlUtils;
import unnamed.StreamSink;
import unnamed.UrlUtils;

/** Http download that runs in background via OBSP. */
@UsedByNative
class ObspDownload
        implements StreamSink, HttpResponse,
                   HttpManager.Download
{
    private static final String HEADER_LOCATION = "location";
    private static final String HEADER_USER_AGENT = "user-agent";

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Returns zero when no native request could be made, which startRequest treats as a
     * communication error.
     */
    private static native long nativeCreateRequest(int origin,
                                                   String url,
                                                   ObspDownload owner);
    private static native void nativeSetOrigin(long ptr, int origin);
    private static native void nativeStart(long ptr);
    private static native void nativeSetHeader(long ptr,
                                               String key,
                                               String value);
    private static native String[] nativeGetHeaders(long ptr);
    private static native String nativeGetHeader(long ptr, String key);
    private static native void nativeSetUploadData(long ptr, byte[] data);
    private static native byte[] nativeGetContent(long ptr);
    private static native long nativeGetContentLength(long ptr);
    private static native void nativeAbort(long ptr);

    /**
     * With ten redirects allowed, the eleventh redirect fails.
     */
    private static final int MAX_REDIRECTS  = 10;

    @NonNull
    public final TimeoutTask timeoutTask = new TimeoutTask(this);

    @NonNull
    public final HttpManager.WorkerHandler handler;
    /**
     * Zero means no live native request, and the header, body and length accessors then return
     * empty, null or -1.
     */
    public long requestPtr;
    @NonNull
    public final HttpClient.Request config;
    public final boolean followRedirects;
    @NonNull
    public final HttpManager.DownloadCallback callback;

    @Nullable
    public final String userAgent;
    @Nullable
    public String currentUrl;
    /**
     * Holds parsed URIs of the URLs already visited in this redirect chain, so that loops can be
     * detected.
     */
    @Nullable
    public HashSet redirectHistory;
    /**
     * Stays at -1 until native code reports a result to finished.
     */
    public int statusCode = -1;
    public int redirectsLeft = MAX_REDIRECTS;

    /**
     * When set, startRequest, finished and fail return without doing anything.
     */
    public boolean cancelled;

    public ObspDownload(@NonNull HttpManager.WorkerHandler handler,
                        @NonNull HttpClient.Request config,
                        @Nullable String userAgent,
                        @NonNull HttpManager.DownloadCallback callback)
    {
        this.handler = handler;
        this.userAgent = userAgent;
        this.config = config;
        this.callback = callback;
        followRedirects = config.followsRedirects();
    }

    @Override
    public final void setConfig(@NonNull FileWriter loader)
            throws UnsupportedOperationException
    {
        // Streaming sinks are not supported, so callers must use writeBytes with a whole body
        // instead.
        throw new UnsupportedOperationException("OBSP received on main thread");
    }

    @Override
    public final boolean isReady()
    {
        return true;
    }

    @Override
    public final void readFrom(@NonNull SequenceInputStream in)
            throws UnsupportedOperationException
    {
        throw new UnsupportedOperationException(
                "OBSP doesn't support streaming mode");
    }

    @Override
    public final void writeBytes(@NonNull byte[] bytes)
    {
        nativeSetUploadData(requestPtr, bytes);
    }

    @Override
    public final void reset()
    {
        // No-op
    }

    @Override
    public final void flush()
    {
        // No-op
    }

    @Override
    public final void setHeader(@NonNull String name, @NonNull String value)
    {
        // Names are lowercased here and in getHeader, so lookups match regardless of the case the
        // caller uses.
        nativeSetHeader(requestPtr, name.toLowerCase(Locale.US), value);
    }

    @NonNull
    @Override
    public final Map<String, List<String>> getHeaders()
    {
        Map<String, List<String>> result = new HashMap<>();

        long ptr = requestPtr;
        if (ptr == 0) return result;

        // The native side returns a flat array of alternating names and values, so
        // ["a","1","a","2"] becomes {a=[1, 2]}.
        String[] headers = nativeGetHeaders(ptr);
        if (headers == null) return result;

        for (int i = 0; i < headers.length; i += 2) {
            List<String> list = result.get(headers[i]);
            if (list == null) {
                list = new ArrayList<>();
                result.put(headers[i], list);
            }
            list.add(headers[i + 1]);
        }

        return result;
    }

    @Nullable
    @Override
    public final String getHeader(@NonNull String name)
    {
        long ptr = requestPtr;
        if (ptr == 0) return null;

        return nativeGetHeader(ptr, name.toLowerCase(Locale.US));
    }

    @Nullable
    @Override
    public final String getSessionId()
    {
        // The session id is read from the User-Id response header, which getHeader lowercases
        // before the lookup.
        return getHeader("User-Id");
    }

    @Nullable
    @Override
    public final byte[] getBody()
    {
        long ptr = requestPtr;
        return ptr != 0 ? nativeGetContent(ptr) : null;
    }

    @Nullable
    @Override
    public final ByteArrayInputStream getBodyStream()
            throws IOException
    {
        byte[] body = getBody();
        return (body != null) ? new ByteArrayInputStream(body) : null;
    }

    @Override
    public final long getContentLength()
    {
        long ptr = requestPtr;
        // A value of -1 means there is no request, and HttpCache treats a negative length as
        // uncacheable.
        return ptr != 0 ? nativeGetContentLength(ptr) : -1;
    }

    @Override
    public final int getStatusCode()
    {
        return statusCode;
    }

    @Override
    public final void setUserAgent(@NonNull String userAgent)
    {
        writeBytes(userAgent.getBytes(UTF8));
    }

    // Running in background thread
    @SuppressWarnings("unused")
    @UsedByNative
    private void finished(int status)
    {
        HttpClient.Request configCopy = config;

        if (cancelled) {
            return;
        }

        statusCode = status;
        final HttpManager.DownloadCallback cb = callback;

        // Both error paths abort the native request and clear the timeout before the callback
        // runs.
        if (status < 0) {
            cancel();
            cb.onError(HttpClient.Request.Error.COMMUNICATION_ERROR);
            return;
        }

        if (status == 0) {
            cancel();
            cb.onError(HttpClient.Request.Error.CONNECT_FAILED);
            return;
        }

        App.networkMonitor().reportNetworkActivity();

        statusCode = status;
        final HttpManager.Task req = cb.task;

        // Any status below 500 counts as the server answering, which can mark connectivity as
        // restored.
        final boolean isPositive = status < 500;

        // Connectivity is reported as restored only on the first attempt of a task that started
        // while offline and is now online.
        if (isPositive && req.previousConnectivity == 0 && req.retryCount == 0 &&
            req.connectivity == 1)
        {
            HttpManager.onConnectionRestored(cb.owner);
        }

        // The task is detached and reported finished before the response is handled, and this
        // happens even when a redirect is followed afterwards.
        req.config.currentDownload = null;
        cb.owner.onTaskFinished(req);

        try {
            CookieHandler handler = configCopy.getCookieHandler() != null
                                    ? configCopy.getCookieHandler() : CookieHandler.getDefault();
            if (handler != null) {
                try {
                    // Set-Cookie headers from every response, including redirects, are saved under
                    // the URL that produced them.
                    handler.put(new URI(currentUrl), getHeaders());
                } catch (IOException | URISyntaxException ignored) {
                }
            }

            // If the handler for 200, 202 or 412 returns true, the response is consumed and the
            // request is released, while false falls through to onResponse.
            if (status == 200) {
                if (configCopy.onOk(this)) {
                    cancel();
                    return;
                }
            } else if (status == 202) {
                if (configCopy.onAccepted(this)) {
                    cancel();
                    return;
                }
            } else if (status == 412) {
                if (configCopy.onPreconditionFailed(this)) {
                    cancel();
                    return;
                }
            } else if (followRedirects && status >= 300 && status < 400) {
                // Relative Location values are resolved against the current URL, so a Location of
                // "c" on base path "/a/b" becomes "/a/c".
                String newUrl = nativeGetHeader(requestPtr, HEADER_LOCATION);
                if (newUrl != null) {
                    if (redirectHistory == null) {
                        redirectHistory = new HashSet();
                    }

                    redirectHistory.add(Uri.parse(currentUrl));

                    Uri location = Uri.parse(newUrl);
                    Lazy<Pattern> urlPattern = NewsUrlUtils.urlPattern;
                    Uri uri = null;
                    URL base = UrlUtils.toUrl(currentUrl);
                    if (base != null) {
                        URL resolved;
                        try {
                            resolved = new URL(base, location.toString());
                        } catch (MalformedURLException e) {
                            resolved = null;
                        }
                        if (resolved != null) {
                            uri = Uri.parse(resolved.toString());
                        }
                    }
                    if (uri == null) {
                        fail("Can't make redirect URL: base=" + currentUrl +
                             ", url=" + newUrl, true);
                        return;
                    }

                    // Revisiting any URL already in this chain fails fatally rather than looping.
                    if (redirectHistory.contains(uri)) {
                        fail("Circular redirect", true);
                        return;
                    }

                    if (redirectsLeft-- <= 0) {
                        fail("Max redirects", true);
                        return;
                    }

                    // Aborts the old native request and its timeout first, because startRequest
                    // overwrites requestPtr with the new handle.
                    cancel();
                    startRequest(uri.toString());
                    return;
                }
            }

            if (configCopy.onResponse(this)) {
                cancel();
                return;
            }

            // Only 4xx responses are reported as non-fatal, and any other status that reaches this
            // point is fatal.
            fail("Bad response", status < 400 || status >= 500);
        } catch (IOException e) {
            // The config sees the IOException from cookie handling or the status handlers before
            // the fatal failure is reported.
            configCopy.onException(e);
            fail(e.getMessage(), true);
        }
    }

    public final void cancel()
    {
        // Removing the timeout first stops a pending timeout from acting on a request that is
        // already aborted.
        handler.removeCallbacks(timeoutTask);

        long ptr = requestPtr;
        if (ptr != 0) {
            nativeAbort(ptr);
            requestPtr = 0;
        }
    }

    public final void fail(@NonNull String description, boolean isFatal)
    {
        // After cancellation no failure is reported, and otherwise the request is released before
        // onFailure is called.
        if (cancelled) return;
        cancel();
        config.onFailure(description, isFatal);
    }

    public final void startRequest(String url)
    {
        if (cancelled) return;

        currentUrl = url;

        HttpClient.Request configCopy = config;
        int origin = -1;
        // Only origin ordinals 0 and 1 map to native origins, and any other ordinal leaves
        // requestPtr at zero, which ends in finished(-1).
        switch (configCopy.origin.ordinal()) {
            case 0:
                origin = 0;
                break;
            case 1:
                origin = 1;
                break;
        }
        if (origin >= 0) {
            requestPtr = nativeCreateRequest(origin, url, this);
        }

        if (requestPtr == 0) {
            // A creation failure goes through the normal error path, which ends in a
            // COMMUNICATION_ERROR callback.
            finished(-1);
            return;
        }

        if (userAgent != null) {
            setHeader(HEADER_USER_AGENT, userAgent);
        }

        CookieHandler handler = configCopy.getCookieHandler() != null
                                ? configCopy.getCookieHandler() : CookieHandler.getDefault();
        if (handler != null) {
            try {
                // Cookies are looked up for the current URL on each start, so redirected requests
                // get the cookies for their new host.
                Map<String, List<String>> headers =
                        handler.get(new URI(currentUrl), new HashMap<>());
                for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                    // All values of each cookie header are sent in one header.
                    if (e.getValue() != null && !e.getValue().isEmpty()) {
                        setHeader(e.getKey(), TextUtils.join("; ", e.getValue()));
                    }
                }
            } catch (IOException | URISyntaxException e) {
                // ignored
            }
        }

        try {
            // prepare may add headers or upload data, and any runtime exception from it aborts the
            // request as a communication error.
            configCopy.prepare(this);
        } catch (RuntimeException ignored) {
            finished(-1);
            return;
        }

        // The timeout is posted only once setup has succeeded, and cancel removes it again.
        this.handler.postDelayed(timeoutTask, configCopy.timeoutSeconds * 1000);

        // Starting comes last, after every header and upload body has been set on the native
        // request.
        nativeStart(requestPtr);
    }
}
