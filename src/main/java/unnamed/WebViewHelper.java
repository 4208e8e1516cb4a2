package unnamed;

import android.content.pm.PackageInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static pass-throughs to WebView and WebSettings methods. The platform does not provide these
 * methods on older API levels, so callers should check the SDK version first.
 */
public final class WebViewHelper {
    /** The WebView a tab's helper stands for. */
    @NonNull
    public final WebView webView;

    public WebViewHelper(@NonNull WebView webView) {
        this.webView = webView;
    }

    /**
     * Wrapper for WebView.getCurrentWebViewPackage.
     */
    @NonNull
    public static PackageInfo getCurrentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }

    /**
     * Gets the state of using safe browsing in this WebView.
     *
     * @return true if Safe Browsing is enabled, false otherwise.
     */
    public static boolean isSafeBrowsingEnabled(@NonNull WebSettings webSettings) {
        return webSettings.getSafeBrowsingEnabled();
    }

    /**
     * Gets the chrome handler.
     *
     * @return the WebChromeClient.
     */
    @Nullable
    public static WebChromeClient getChromeClient(@NonNull WebView webView) {
        return webView.getWebChromeClient();
    }

    /**
     * Gets the WebViewClient.
     *
     * @return the current WebViewClient instance.
     */
    @Nullable
    public static WebViewClient getWebViewClient(@NonNull WebView webView) {
        return webView.getWebViewClient();
    }

    /**
     * Sets whether Safe Browsing is enabled.
     */
    public static void setSafeBrowsingEnabled(@NonNull WebSettings webSettings, boolean enabled) {
        webSettings.setSafeBrowsingEnabled(enabled);
    }
}
