/*
 * Hosts an ad's web view inside a content container and manages its lifecycle. The constructor
 * attaches the view full-size, onContentShown stamps the page load time, reset stops and detaches
 * the view, and release destroys it and drops the controller. Once release has run, holder is
 * null, so every later reset, release or onContentShown skips the web view work.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

public final class AdContainerView extends ContentView {
    public boolean paused;
    public boolean backPressed;
    public WebViewController.WebViewControllerImpl holder;

    public AdContainerView(Context context, WebViewController.WebViewControllerImpl webViewController) {
        super(context, webViewController.page.webView);
        this.holder = webViewController;
        holder.page.webView.callback = new ConsumerAdapter(this);
        // -1 is MATCH_PARENT, so the web view fills the container in both directions.
        addView(holder.page.webView, new FrameLayout.LayoutParams(-1, -1));
        setAdContainer(holder.page.webView);
    }

    @Override
    public View getContentView() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onContentShown(View view) {
        if (holder != null) {
            BaseWebPage page = holder.page;
            if (view == page.webView) {
                // Only the page's own web view updates the timestamp; notifyShown runs for any
                // shown view.
                page.loadTimestamp = SystemClock.uptimeMillis();
            }
        }
        notifyShown();
    }

    @Override
    public final void reset() {
        paused = false;
        backPressed = false;

        AdSessionTracker tracker = sessionTracker;
        if (tracker != null) {
            tracker.endSession();
        }
        if (holder != null) {
            BaseWebPage page = holder.page;
            // The isLoaded flag lets this stop step run at most once per page: JavaScript is
            // turned off and the view paused, and then the flag is set.
            if (!page.isLoaded) {
                page.webView.getSettings()
                        .setJavaScriptEnabled(false);
                page.webView.onPause();
                page.isLoaded = true;
            }
            ViewUtils2.removeFromParent(holder.page.webView);
        }
    }

    @Override
    public final void release() {
        if (holder != null) {
            ViewUtils2.removeFromParent(holder.page.webView);

            BaseWebPage page = holder.page;
            ExportWebView.ExportSettings webview = page.webView;
            webview.destroyDrawingCache();
            webview.destroy();
            if (page.ownerRef != null) {
                page.ownerRef.clear();
                page.ownerRef = null;
            }
            holder = null;
        }
    }

    @Override
    public final boolean handleClose() {
        // A close request while backPressed is false only marks the view paused; close(1) runs
        // once backPressed is true. Either way the method returns true.
        if (backPressed) {
            close(1);
        } else paused = true;

        return true;
    }
}
