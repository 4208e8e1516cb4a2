/*
 * Builds WebViews that load a page and report a status code through a callback. TimeoutWebView
 * sets up a restricted WebView with no popups, no network images, no geolocation and a built user
 * agent. Its StatusWebViewClient turns error callbacks into a status handed to PageStatusListener
 * when the page finishes. Each loadUrl restarts a two-minute timeout, and if it fires while a
 * callback is still set, the view is destroyed and 404 is reported.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.Lazy;
import com.opera.android.browser.webview.WebViewTab;
import com.opera.android.http.CookieRequest;
import com.opera.android.settings.SettingsManager;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class WebViewPool
{
    /**
     * Two minutes in milliseconds: how long after the latest loadUrl the timeout runnable fires.
     */
    public static final long TIMEOUT_MS = TimeUnit.MINUTES.toMillis(2);
    @Nullable
    public static WebViewPool instance;
    public int poolSize;
    @NonNull
    public final LinkedList<IndexedPair<String, CookieRequest.StatusCallback>> pool = new LinkedList<>();

    public final class TimeoutWebView extends WebView {
        @NonNull
        public final Runnable timeoutRunnable = new Runnable() {
            @Override
            public final void run() {
                // The null check plus clearing the callback afterwards mean the timeout reports
                // 404 at most once. It cancels its own pending post and destroys the view before
                // reporting.
                if (TimeoutWebView.this.callback != null) {
                    ThreadUtils.cancelOnMainThread(TimeoutWebView.this.timeoutRunnable);
                    TimeoutWebView.this.destroy();
                    TimeoutWebView.this.callback.onResult(404);
                    TimeoutWebView.this.callback=null;
                }
            }
        };
        @Nullable
        public LoadResultCallback callback;

        public TimeoutWebView(@NonNull Context ctx, @NonNull LoadResultCallback resultCallback) {
            super(ctx);
            WebViewUtils.applyDefaults(this);
            this.callback = resultCallback;
            final WebSettings webSettings = this.getSettings();
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setBlockNetworkImage(true);
            webSettings.setGeolocationEnabled(false);
            SettingsManager.UserAgent userAgent = AppSettings.getInstance().getUserAgent();
            webSettings.setUserAgentString(WebViewTab.buildUserAgent(this.getSettings().getUserAgentString(), userAgent));
            // The status client is wrapped by WebViewUtils.wrapClient, and its PageStatusListener
            // is given this view.
            this.setWebViewClient(WebViewUtils.wrapClient(new StatusWebViewClient(new PageStatusListener(this))));
            this.setWebChromeClient(WebViewUtils.chromeClient);
        }

        @Override
        public final void loadUrl(final String url) {
            // Cancelling before posting again keeps a single pending timeout, measured from the
            // most recent load.
            ThreadUtils.cancelOnMainThread(this.timeoutRunnable);
            ThreadUtils.postToMainThreadDelayed(this.timeoutRunnable, WebViewPool.TIMEOUT_MS);
            super.loadUrl(url);
        }
    }

    public final class StatusWebViewClient extends WebViewClient
    {
        @NonNull
        public final PageStatusListener listener;
        public int status;

        public StatusWebViewClient(@NonNull PageStatusListener statusListener) {
            // Status starts at 200 and only error callbacks change it; onPageFinished reports
            // whatever was set last. WebView also calls onReceivedHttpError for subresources, but
            // only a main-frame HTTP error marks the page 404.
            this.status = 200;
            this.listener = statusListener;
        }

        @Override
        public final void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            this.listener.onStatus(this.status);
        }

        @Override
        public final void onReceivedError(WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any error reported through this callback marks the page 404 for the next
            // onPageFinished.
            this.status = 404;
        }

        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.isForMainFrame()) {
                this.status = 404;
            }
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // An SSL error cancels the load instead of proceeding and marks the page 403.
            this.status = 403;
            handler.cancel();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, final String url) {
            Lazy<Pattern> urlPattern = NewsUrlUtils.urlPattern;
            boolean empty = TextUtils.isEmpty(url);
            String scheme = null;
            if (!empty) {
                int colon = url.indexOf(':');
                if (colon > 0) {
                    scheme = url.substring(0, colon);
                }
            }
            return "market".equals(scheme);
        }

        @TargetApi(23)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            Lazy<Pattern> urlPattern = NewsUrlUtils.urlPattern;
            boolean empty = TextUtils.isEmpty(url);
            String scheme = null;
            if (!empty) {
                int colon = url.indexOf(':');
                if (colon > 0) {
                    scheme = url.substring(0, colon);
                }
            }
            return "market".equals(scheme);
        }
    }
}
