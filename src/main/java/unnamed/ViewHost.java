package unnamed;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class ViewHost extends BaseHost {

    public ViewHost(Context context) {
        super(context);
    }

    /**
     * WebView client that delegates link clicks to an interceptor, refuses pages with SSL errors,
     * survives renderer crashes and reports the first page finish to the hosted view.
     */
    public static final class PageLoadClient extends WebViewClient {

        public final ResultHolder2 loadCallback;
        public final ListenerAdapter3 urlInterceptor;

        public PageLoadClient(ResultHolder2 loadCallback, ListenerAdapter3 urlInterceptor) {
            this.loadCallback = loadCallback;
            this.urlInterceptor = urlInterceptor;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return urlInterceptor != null && urlInterceptor.handleClickUrl(url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return urlInterceptor != null && urlInterceptor.handleClickUrl(url);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // Returning true after destroying the crashed view tells the platform the loss was
            // handled, so the app process is not ended.
            ViewUtils2.destroyCrashedWebView(view, detail);
            return true;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadCallback == null) {
                return;
            }
            // Assumes the holder's value is an ExportWebView; a different type throws
            // ClassCastException.
            ExportWebView webView = (ExportWebView) loadCallback.value;
            // onPageFinished can fire more than once; the loaded flag makes only the first call
            // notify the listener.
            if (!webView.loaded) {
                webView.isFinished = true;
                if (webView.pageListener != null) {
                    webView.pageListener.onLoaded();
                }
                webView.loaded = true;
            }
        }
    }

    /**
     * Chrome client that answers every JavaScript dialog at once with confirm and shows no UI.
     * Returning true marks each dialog as handled, so the WebView shows none of its own. Unload
     * prompts are therefore accepted without asking the user.
     */
    public abstract static class AutoConfirmChromeClient extends WebChromeClient {

        @Override
        public final boolean onJsAlert(
                WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public final boolean onJsBeforeUnload(
                WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public final boolean onJsConfirm(
                WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }

        @Override
        public final boolean onJsPrompt(
                WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // The prompt is confirmed without a value, so the page gets no entered text.
            result.confirm();
            return true;
        }
    }
}
