package unnamed;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The web view of a start page tab that shows a web page (a category's own page); it remembers being
 * destroyed, and its client reports each page load as finished or failed.
 */
public class ContentWebView extends WebView implements com.opera.android.browser.webview.ScriptExecutor {
    public boolean destroyed;

    public ContentWebView(@NonNull Context context, @NonNull WebChromeClient chromeClient) {
        super(context);
        setWebChromeClient(chromeClient);
    }

    /** Runs a script in the page (the page's JS bridges call back through it). */
    @Override
    public void execute(@NonNull String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    /** The chrome client of content pages (file choosers, page dialogs). */
    public static class ChromeClient extends WebChromeClient {
    }

    /** Tells a finished main page load from a failed one. */
    public abstract static class ViewClient extends WebViewClient {
        private boolean receivedError;

        public void setReceivedError(boolean receivedError) {
            this.receivedError = receivedError;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) receivedError = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            onPageFinished(url, !receivedError);
        }

        /** The page finished loading; success is false when its main document failed. */
        public abstract void onPageFinished(@Nullable String url, boolean success);
    }
}
