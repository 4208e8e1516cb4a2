/*
 * Wraps an ExportWebView page and resumes its web view on request. The nested implementation
 * builds the page from a context, callbacks and config.
 */
package unnamed;

import android.content.Context;

public abstract class WebViewController {
    public final ExportWebView page;

    public WebViewController(ExportWebView page) {
        this.page = page;
    }

    /**
     * Acts only while the page's isLoaded flag is set: it enables JavaScript, resumes the view and
     * clears the flag. Repeated calls then do nothing until the flag is set again.
     */
    public final void resume() {
        BaseWebPage wrapper = page;
        if (wrapper.isLoaded) {
            ExportWebView.ExportSettings view = wrapper.webView;
            view.getSettings().setJavaScriptEnabled(true);
            view.onResume();
            wrapper.isLoaded = false;
        }
    }

    public static final class WebViewControllerImpl extends WebViewController {
        public WebViewControllerImpl(Context context, WebViewCallback fragment, ClientConfig2 engine, WebPageEvents.Callback exportCallback) {
            super(new ExportWebView(context, fragment, engine, exportCallback));
        }
    }

    public interface WebViewCallback {
        void onLoaded();

        void onFailed();
    }
}
