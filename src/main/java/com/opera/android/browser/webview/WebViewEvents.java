package com.opera.android.browser.webview;

/** Event bus events of the WebView tabs; the usage statistics reporter counts them. */
public final class WebViewEvents {
    private WebViewEvents() {
    }

    /** Posted when a WebView tab transferred page data without the compression proxy. */
    public static final class DataTransferred {
    }
}
