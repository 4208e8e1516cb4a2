// Stand-in for okhttp 3's HttpURLConnection request body (okhttp3.internal.huc.OutputStreamRequestBody), which the served okhttp 4.12.0 no longer has.
package unnamed;

/**
 * Holds the request body that a connection's output stream writes.
 */
public final class HttpStream {

    /**
     * A request body written through an output stream; closed once that stream is closed.
     */
    public static class Body {
        public boolean closed;
    }

    private HttpStream() {
    }
}
