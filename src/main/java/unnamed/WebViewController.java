package unnamed;

import android.content.Context;

public abstract class WebViewController {
    public final ExportWebView webView;

    public WebViewController(ExportWebView webView) {
        this.webView = webView;
    }

    /**
     * Acts only when paused: it re-enables JavaScript, resumes the view and clears the flag.
     * Repeat calls do nothing.
     */
    public final void resume() {
        WebViewWrapper wrapper = webView;
        if (wrapper.paused) {
            ExportWebView.ContentWebView view = wrapper.view;
            view.getSettings().setJavaScriptEnabled(true);
            view.onResume();
            wrapper.paused = false;
        }
    }

    public static final class WebViewControllerImpl extends WebViewController {
        public WebViewControllerImpl(Context context, WebViewCallback fragment, WebEngine engine, WebExport.Callback exportCallback) {
            super(new ExportWebView(context, fragment, engine, exportCallback));
        }
    }

    public interface WebViewCallback {
        void onLoaded();

        void onFailed();
    }
}
