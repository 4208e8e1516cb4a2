package unnamed;

import androidx.annotation.NonNull;

/**
 * Takes the status that WebViewPool.StatusWebViewClient reports when the page has finished and
 * hands it to the web view's callback, as the timeout does with 404: the timeout is cancelled, the
 * web view destroyed and the callback cleared, so each load reports once.
 */
public final class PageStatusListener {
    @NonNull
    public final WebViewPool.TimeoutWebView webView;

    public PageStatusListener(@NonNull WebViewPool.TimeoutWebView webView) {
        this.webView = webView;
    }

    public void onStatus(int status) {
        LoadResultCallback callback = webView.callback;
        if (callback == null) {
            return;
        }
        webView.callback = null;
        ThreadUtils.cancelOnMainThread(webView.timeoutRunnable);
        webView.destroy();
        callback.onResult(status);
    }
}
