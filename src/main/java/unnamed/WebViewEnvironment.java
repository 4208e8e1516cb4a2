package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.browser.PageLoadWatchdog;

/**
 * What the WebView tabs of one browser share: the slow-load watchdog and whether cookies live in
 * a store of their own rather than the WebView cookie manager.
 */
public final class WebViewEnvironment {
    /** The environment of the ordinary (non-private) tabs. */
    @NonNull
    public static final WebViewEnvironment DEFAULT = new WebViewEnvironment(false);

    @NonNull
    public final PageLoadWatchdog loadWatchdog = new PageLoadWatchdog();
    public final boolean customCookieStore;

    public WebViewEnvironment(boolean customCookieStore) {
        this.customCookieStore = customCookieStore;
    }
}
