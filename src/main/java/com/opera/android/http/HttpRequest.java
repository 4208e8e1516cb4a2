package com.opera.android.http;

/** An HTTP request's outcome, as its listener hears it. */
public final class HttpRequest {
    private HttpRequest() {
    }

    /** Told of the request's result or of its error (code and message). */
    public interface Listener {
        void onError(int code, String message);

        void onSuccess(Object result);
    }
}
