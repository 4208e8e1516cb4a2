package com.opera.android.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.webview.LocationCallback;
import com.opera.android.browser.webview.WebViewContextMenu;
import com.opera.android.browser.webview.WebViewTab;
import com.opera.android.custom_views.PullSpinner;

import unnamed.DialogBuilder2;
import unnamed.DialogRequest;

/**
 * One web view shown in a tab. It reports what happens in the page to its {@link Listener}.
 */
public interface BrowserView {

    /** The security of the page that is shown. */
    enum SecurityLevel {
        SECURE,
        UNSECURE
    }

    /** Answer to a page dialog (alert, confirm, prompt, before-unload). */
    interface DialogResult {
        void onConfirm(String value);

        void onCancel();
    }

    /** Posted when a web view is shown or hidden. */
    final class VisibilityChangedEvent {
        @NonNull
        public final BrowserView view;
        public final boolean visible;

        public VisibilityChangedEvent(@NonNull BrowserView view, boolean visible) {
            this.view = view;
            this.visible = visible;
        }
    }

    /** Receives the page's state changes and requests of the web view. */
    interface Listener {
        BrowserTab getBrowserPage();

        boolean isIncognito();

        boolean isPopupPage();

        boolean isLoading();

        void setLoading(boolean loading);

        void setProgress(int progress, int max);

        void setTitle(String title);

        void setSecurityState(SecurityLevel securityState);

        void updateNormalizedUrl(String url);

        void onNavigationCommitted(String url, String originalUrl, String host, String title, boolean reload, int navIndex);

        boolean shouldOverrideUrl(String url);

        void notifyReady();

        void refreshMenu();

        void refreshArticle();

        void setBrowserResumed(boolean resumed);

        void onPageScroll(float scrollPercent);

        boolean onCreateContextMenu(WebViewContextMenu.HitTestResult contextMenuInfo);

        void showDialog(DialogRequest dialog);

        void showSheet(@NonNull DialogBuilder2.DialogConfig config);

        boolean showBeforeUnloadDialog(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, boolean isReload);

        boolean showJsAlert(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, String url);

        boolean showJsConfirm(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, String url);

        boolean showJsPrompt(WebViewTab.ChromeClientImpl.JsPromptResult2 result, String url, String defaultValue, String message);

        void chooseFiles(String[] mimeTypes, boolean multiple, WebViewTab.FileChooserCallback callback);

        void requestGeolocation(String origin, LocationCallback callback);

        /**
         * The page has nothing left to show (its only URL went to another app) and may be closed.
         * Listeners that cannot close their page ignore it.
         */
        default void closeTab() {
        }

        /** Whether a page-finished report that had no page start is to be dropped. */
        default boolean shouldIgnorePageFinished() {
            return false;
        }

        /** A main-frame load started; called before onNavigationStarted. */
        default void onLoadStarted() {
        }

        /** A navigation started, after its URL was reported. */
        default void onNavigationStarted() {
        }

        /** The page entered or left fullscreen video (a WebView custom view). */
        default void setFullscreen(boolean fullscreen) {
        }
    }

    void reload();

    Browser.Type getType();

    boolean hasPendingUrl();

    boolean isNonImagePage();

    Browser.Mode getPrivacyMode();

    void setPullSpinner(@Nullable PullSpinner spinner);

    void onSettingChanged(@Nullable String key);
}
