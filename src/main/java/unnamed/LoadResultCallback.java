package unnamed;

/**
 * Told the outcome of a page load that WebViewPool.TimeoutWebView made: the HTTP-like status of
 * the page (200, 403 or 404), at most once per load.
 */
public interface LoadResultCallback {
    void onResult(int status);
}
