/*
 * WebViewClient that watches one preview page load and reports its outcome to a callback. When the
 * page finishes, it stores previewUrl under PREVIEW_URL in GamesSdkPrefs, destroys and clears the
 * owner's WebView, and passes true. An error for the main frame does the same teardown but passes
 * false and stores nothing. Errors for other requests are ignored.
 */
package unnamed;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewWebViewClient extends WebViewClient {

    public final String previewUrl;

    public final AdPopupManager owner;

    public final Function1<Boolean, Unit> callback;

    public PreviewWebViewClient(String previewUrl,
    AdPopupManager owner, Function1<? super Boolean, Unit> callback) {
        this.previewUrl = previewUrl;
        this.owner = owner;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        GamesSdkPrefs.prefs.edit().putString("PREVIEW_URL", previewUrl).apply();
        WebView webview = owner.webView;
        if (webview != null) {
            webview.destroy();
        }
        // Clearing the owner's field after destroy keeps the owner from reaching a destroyed
        // WebView.
        owner.webView = null;
        // The callback may be null, in which case the result is simply not reported.
        if (callback != null) {
            callback.invoke(Boolean.TRUE);
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failures of subresources such as images or scripts do not end the preview; only a
        // main-frame failure does.
        if (!request.isForMainFrame()) {
            return;
        }
        WebView webview = owner.webView;
        if (webview != null) {
            webview.destroy();
        }
        owner.webView = null;
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }
}
