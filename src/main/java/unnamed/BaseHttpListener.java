package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpClient;

import java.io.IOException;
import java.net.CookieManager;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * A request of the app's HTTP client built from an HttpRequest (url, method, tries, headers and
 * body) with the cookies of the given manager, whose outcome comes to hooks: the start of the
 * request, each failed try, a redirect or not-modified answer, a response and a failure.
 */
public abstract class BaseHttpListener extends HttpClient.Request {
    @NonNull
    public final HttpRequest request;
    @Nullable
    public final CookieManager cookieManager;

    public BaseHttpListener(@NonNull HttpRequest request, @Nullable CookieManager cookieManager) {
        super(request.url, request.requestType,
                new RetryPolicy(Math.max(1, request.retryCount), request.timeoutSeconds),
                HttpClient.TrafficType.RECOMMENDATIONS);
        this.request = request;
        this.cookieManager = cookieManager;
    }

    @Nullable
    @Override
    public CookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    public final void prepareRequest(StreamSink sink) {
        onRequestStart(sink);
    }

    /** Sets the user agent, then the request's own headers and body. */
    public void onRequestStart(@NonNull StreamSink sink) {
        super.prepareRequest(sink);
        request.applyTo(sink);
    }

    @Override
    public final boolean shouldRetry(Error error) {
        return onResultCode(error);
    }

    /** A try failed with code: true when it is handled by another try (while tries are left). */
    public boolean onResultCode(@NonNull Error code) {
        return super.shouldRetry(code);
    }

    /** Redirects and not-modified answers come to their hooks too, not only 2xx. */
    @Override
    public boolean acceptsResponse(HttpResponse response) {
        int status = response.getStatusCode();
        return status >= 200 && status < 400;
    }

    @Override
    public final boolean onSuccess(HttpResponse response) throws IOException {
        int status = response.getStatusCode();
        if (status == 304) return onNotModified(response);
        if (status >= 300) return onRedirect(response);
        return onResponse(response);
    }

    /**
     * The client follows the redirects it can; one that arrives here was not followed, so it counts
     * as handled only under the client's default rule (a 2xx answer).
     */
    public boolean onRedirect(@NonNull HttpResponse response) throws IOException {
        return super.acceptsResponse(response);
    }

    /** The copy the caller holds is still valid. */
    public boolean onNotModified(@NonNull HttpResponse response) throws IOException {
        return response.getStatusCode() == 304;
    }

    public boolean onResponse(HttpResponse response) {
        return super.acceptsResponse(response);
    }

    /** The client's failure as an exception: no connection, a timeout or another I/O error. */
    @Override
    public final void onFailure(String error, boolean timeout) {
        String message = error == null ? "" : error;
        onFailure(timeout ? new SocketTimeoutException(message)
                : Error.CONNECT_FAILED.name().equals(error) ? new UnknownHostException(message)
                : new IOException(message));
    }

    public abstract void onFailure(@NonNull Exception error);
}
