/*
 * Builds a locked-down WebView for showing one HTML page and loads markup into it. The constructor
 * configures the view once. It turns JavaScript and DOM storage on, file and content access off,
 * and zoom, scrollbars and long press off. It also attaches a touch listener that stamps
 * lastTouchTime, and a chrome client and load client that reach the page through two adapters.
 * loadHtmlContent may splice a configured script into the markup and switch the view to a mobile
 * user agent. It then loads the markup as base64 data and allows third-party cookies for the view.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

import com.opera.android.browser.webview.WebViewTab;
import com.opera.android.settings.SettingsManager;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

public abstract class BaseWebPage {
    public final ExportWebView.ExportSettings webView;
    public final ClientConfig2 clientConfig;
    public final WebPageEvents.Callback callback;
    public WeakReference ownerRef;
    public boolean isLoaded;
    public boolean isFinished;
    public long loadTimestamp;
    /** Uptime of the user's last touch on the page; 0 before any. */
    public long lastTouchTime;
    /** Asked first for each link the page opens; true keeps it from the system. */
    public UrlInterceptor urlInterceptor;

    public interface UrlInterceptor {
        boolean intercept(String url);
    }

    public BaseWebPage(Context context, ClientConfig2 clientConfig, WebPageEvents.Callback callback) {
        ListenerAdapter3 listenerAdapter = new ListenerAdapter3((ExportWebView)this);
        ResultHolder2 resultHolder = new ResultHolder2((ExportWebView)this);
        ExportWebView.ExportSettings view = new ExportWebView.ExportSettings(context);
        view.mode = 1;
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        view.setHorizontalScrollBarEnabled(false);
        view.setHorizontalScrollbarOverlay(false);
        view.setVerticalScrollBarEnabled(false);
        view.setVerticalScrollbarOverlay(false);
        // Colour 0 is fully transparent, so whatever lies behind the view shows through where the
        // page draws nothing.
        view.setBackgroundColor(0);
        view.setLongClickable(false);
        // The listener returns false, so the touch still reaches the WebView; it only records the
        // time.
        view.setOnTouchListener((v, event) -> {
            lastTouchTime = SystemClock.uptimeMillis();
            return false;
        });
        view.setWebChromeClient(new PageChromeClient(view));
        view.setWebViewClient(new ViewHost.PageLoadClient(resultHolder, listenerAdapter));
        this.webView = view;
        this.clientConfig = clientConfig;
        this.callback = callback;
    }

    /** The page's click rules. */
    public ClientConfig2 getCreative() {
        return clientConfig;
    }

    public WebPageEvents.Callback getListener() {
        return callback;
    }

    public void loadHtmlContent(String html, PageRequest request, ResourceInfo resource) {
        // Injection needs both the flag and a resource, because the placeholder in the injected
        // script is filled from resource.url.
        if (WebPageFlags.scriptInjection.get() && resource != null) {
            String script = WebPageConfig.injectedScript.get();
            // An empty script or empty markup leaves the markup unchanged.
            if (!TextUtils.isEmpty(script) && !TextUtils.isEmpty(html)) {
                html = UiUtils.injectScriptIntoHtml(script, html).replace("[INSERT RESOURCE URL]", resource.url);
            }
        }

        ExportWebView.ExportSettings view = this.webView;
        WebSettings settings = view.getSettings();
        if (request != null) {
            // Only a non-null request switches the user agent, building the mobile variant from
            // the current string. The setting stays on the view for later loads.
            settings.setUserAgentString(WebViewTab.buildUserAgent(settings.getUserAgentString(), SettingsManager.UserAgent.MOBILE));
        }

        // Flag 0 is Base64.DEFAULT. Encoding keeps characters such as # and % in the markup from
        // being read as URL syntax by loadData.
        String encoded = Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), 0);
        if (encoded == null) {
            view.loadData(html, "text/html", "UTF-8");
        } else {
            view.loadData(encoded, "text/html; charset=utf-8", "base64");
        }

        // This applies to this view only and runs after the load has been issued.
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);
    }
}
