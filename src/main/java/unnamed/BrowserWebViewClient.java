/*
 * Runs an in-app browser panel held by a WebHolder. Each callback reads its buttons and context
 * from that shared host. After a load finishes it sets the back and forward button icons from the
 * WebView's history. It refuses pages with certificate errors and hands external links to another
 * app, closing the panel. After a renderer crash it tears the WebView down.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.opera.android.IntentUtils;

public final class BrowserWebViewClient extends WebViewClient {
    public final WebHolder host;

    public BrowserWebViewClient(WebHolder host) {
        this.host = host;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Icons are chosen from canGoBack and canGoForward only once loading finishes, so they
        // match the history after the navigation is committed.
        NavigationIcon backArrowIcon = view.canGoBack() ? NavigationIcon.LEFT_ARROW : NavigationIcon.UNLEFT_ARROW;
        host.backButton.setImageDrawable(backArrowIcon.toDrawable(host.context));
        NavigationIcon forwardArrowIcon = view.canGoForward() ? NavigationIcon.RIGHT_ARROW : NavigationIcon.UNRIGHT_ARROW;
        host.forwardButton.setImageDrawable(forwardArrowIcon.toDrawable(host.context));
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Forward is shown disabled while a page loads, and onPageFinished restores it only if
        // forward history exists.
        host.forwardButton.setImageDrawable(NavigationIcon.UNRIGHT_ARROW.toDrawable(host.context));
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load for every SSL error instead of proceeding.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // Only URLs that IntentUtils reports as external and that some installed app can
            // resolve leave the WebView; all others return false so the WebView loads them itself.
            if (IntentUtils.isExternalUrl(url) && IntentUtils.canHandle(host.context, intent)) {
                Activity activity = ViewUtils2.findActivity(host);
                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    host.context.startActivity(intent);
                }
                // The panel closes once another app has the link, and returning true keeps the
                // WebView from loading it too.
                host.close();
                return true;
            }
        } catch (Exception e) {
            // Fall through and let the WebView load the URL itself.
        }
        return false;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        ViewUtils2.destroyCrashedWebView(view, detail);
        // Returning true tells the system the renderer loss was handled, so the app process is not
        // killed with it.
        return true;
    }
}
