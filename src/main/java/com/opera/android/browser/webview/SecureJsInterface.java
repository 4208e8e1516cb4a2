package com.opera.android.browser.webview;

/**
 * Base of the objects a page's JavaScript reaches through WebView.addJavascriptInterface. Only the
 * methods a subclass marks with {@link android.webkit.JavascriptInterface} are exposed to the page.
 */
public abstract class SecureJsInterface {
}
