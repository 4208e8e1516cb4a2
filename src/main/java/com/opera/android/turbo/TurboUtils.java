package com.opera.android.turbo;

import androidx.annotation.NonNull;
import androidx.webkit.ProxyConfig;
import androidx.webkit.ProxyController;
import androidx.webkit.WebViewFeature;

import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserView;

/**
 * Puts a tab's web view on the compression proxy or off it. Web views share one proxy setting, so
 * the tab on screen decides: a compressed tab routes through the local proxy while it is connected,
 * any other tab loads directly.
 */
public final class TurboUtils {
    /** Whether the web views' traffic currently goes through the proxy. */
    public static volatile boolean proxyActive;

    private TurboUtils() {
    }

    public static void applyTurbo(@NonNull BrowserView tab, boolean visible) {
        TurboManager.setTabVisible(tab, visible);
        if (!visible || !WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) return;
        TurboProxy proxy = TurboManager.getInstance().proxy;
        boolean compress = tab.getType() == Browser.Type.WebviewTurbo && TurboManager.isEnabled()
                && proxy != null && proxy.port > 0;
        if (compress) {
            ProxyConfig config = new ProxyConfig.Builder().addProxyRule("localhost:" + proxy.port).build();
            ProxyController.getInstance().setProxyOverride(config, Runnable::run, () -> proxyActive = true);
        } else {
            ProxyController.getInstance().clearProxyOverride(Runnable::run, () -> proxyActive = false);
        }
    }
}
