/*
 * Runs one browser tab for news articles. It implements the tab interface that the browser
 * fragment queries, and it turns its web view's callbacks into bus events, dialogs and per-entry
 * article data. TabHolder owns the visible web view. A second view can be prepared as
 * pendingWebView (with a PendingTab listener) or as pendingRestoreWebView (with a BackgroundTab
 * listener), and replaceWebView swaps it in. loadUrlWithArticle records a LoadRequest that runs at
 * once or waits until the tab is activated. onNavigationCommitted then moves article data between
 * PageState entries keyed by navigation index, and scroll callbacks drive read-time reports,
 * delayed checks and the share prompt.
 */
package com.opera.android.browser;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.ArticlePageResolver;
import com.opera.android.bar.FeedNewsCommentToolBar;
import com.opera.android.browser.webview.LocationCallback;
import com.opera.android.browser.webview.TabWebView;
import com.opera.android.browser.webview.WebViewContextMenu;
import com.opera.android.browser.webview.WebViewTab;
import com.opera.android.custom_views.PullSpinner;
import com.opera.android.hints.ButtonHint;
import com.opera.android.hints.HintManager;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.settings.SettingsManager;
import com.opera.android.turbo.TurboUtils;
import com.opera.android.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdFrequencyCap;
import unnamed.AdPlacementType;
import unnamed.AppSettings;
import unnamed.ArchiveResultCallback;
import unnamed.ArticleReadTimeEvent;
import unnamed.ArticleScrollReachedEvent;
import unnamed.BeforeUnloadDialogHandler;
import unnamed.CloseHintsEvent;
import unnamed.FullscreenChangedEvent;
import unnamed.ArticleAdBar;
import unnamed.CommentListController;
import unnamed.CommentsFeature;
import unnamed.IdentifiedJsonEntry;
import unnamed.ConfirmDialogFactory;
import unnamed.ContextMenuPopup;
import unnamed.ContextResources;
import unnamed.DelayConfigEntry;
import unnamed.DelayedArticleTask;
import unnamed.DelayedTabCheck;
import unnamed.DialogBuilder2;
import unnamed.FeedConfig2;
import unnamed.FeedMode;
import unnamed.ModeController;
import unnamed.FeedState;
import unnamed.FileUtils;
import unnamed.HistoryEntry;
import unnamed.JsAlertDialog;
import unnamed.JsConfirmDialog;
import unnamed.JsPromptDialog;
import unnamed.LocationPermissionCallback;
import unnamed.LocationPermissionResultHandler;
import unnamed.MediaPermissions;
import unnamed.MutableHistory;
import unnamed.NewsUiElement;
import unnamed.NewsUrlUtils;
import unnamed.NavigationHistoryState;
import unnamed.PlatformInfo;
import unnamed.PolicyHolder;
import unnamed.PolymorphicHandler;
import unnamed.PopupMenuDialog;
import unnamed.PrefFile;
import unnamed.DialogRequest;
import unnamed.ScrollTrigger;
import unnamed.ShareManager;
import unnamed.SharePromptEvent;
import unnamed.SharePromptMode;
import unnamed.SharePromptTracker;
import unnamed.SheetHost;
import unnamed.SheetManager;
import unnamed.SheetRequests;
import unnamed.SimpleHistoryEntry;
import unnamed.StorageLocations;
import unnamed.StringIds;
import unnamed.StyleIds;
import unnamed.TabDeactivatedEvent;
import unnamed.TabLoadingEvent;
import unnamed.TabSelectedEvent;
import unnamed.TabMenuRefreshEvent;
import unnamed.ArticlePageProgressEvent;
import unnamed.TabProgressChangedEvent;
import unnamed.TabRestoredEvent;
import unnamed.TabStateEvent;
import unnamed.TabTitleChangedEvent;
import unnamed.TabUrlChangedEvent;
import unnamed.TabWebViewChangedEvent;
import unnamed.ThreadUtils;
import unnamed.UrlBlocklist;
import unnamed.UrlRouter;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.WebArchiveCallback;

public final class ArticleTabController implements BrowserTab, BrowserView.Listener {

    /**
     * Static, so every controller shares it. loadUrlWithArticle adds the host of each article's
     * insta url, and this class only ever adds to it. A url on one of these hosts gets its browser
     * type from the compression setting in resolveBrowserType, is shown as the article url in
     * updateNormalizedUrl, and is swapped for the article url in buildReaderHistory.
     */
    @NonNull
    public static final HashSet<String> instaHosts = new HashSet<>();

    /**
     * The url shown for the tab, as last computed by updateNormalizedUrl. It is empty until then,
     * and getDisplayTitle takes its host when the title is empty.
     */
    public String normalizedUrl = "";

    /**
     * The shown url that loadUrlWithArticle saves before showing the new one. If loading stops
     * before any navigation commits, setLoading(false) shows this url again. onNavigationCommitted
     * clears it, so a committed page keeps its own url.
     */
    public String lastUrl;

    /**
     * Url of the last committed navigation. loadUrlWithArticle does not change it, so while a load
     * is in flight it still names the old page; loadPendingRequest relies on that when it compares
     * a request against it.
     */
    public String url = "";

    /**
     * Original url of the last committed navigation. loadUrlWithArticle reports it as the previous
     * url in TabLoadUrlEvent.
     */
    public String previousUrl = "";

    public String title = "";

    /**
     * Progress and maximum as last posted in a TabProgressChangedEvent. setProgress compares
     * against this pair and skips a repeated report.
     */
    public int progress;

    public int maxProgress;

    public boolean loading;
    // The loading flag and browser type last posted, so the tab events carry the change
    public boolean postedLoading;
    @Nullable
    public Browser.Type postedType;

    /**
     * Owns the visible web view, or the saved history and privacy mode while no view is attached.
     */
    @NonNull
    public final TabHolder tabHolder;

    // in multiple webviews scenario
    // this is the web view that might receive next page
    public BrowserView pendingWebView;

    /**
     * A web view loaded off screen, whose BackgroundTab listener records what happens without
     * posting anything. restorePendingPage swaps it in when it is asked for the url the view was
     * opened for. destroyPendingWebView, which each loadUrlWithArticle call runs first, throws it
     * away.
     */
    @Nullable
    public BrowserView pendingRestoreWebView;

    public boolean destroyed;

    public boolean active;

    /**
     * Wall-clock time of the last activation or of the last loadUrlWithArticle call.
     */
    public long lastLoadTime;

    /**
     * Article that belongs to the load in flight. onNavigationCommitted moves it into the
     * PageState of the committed index and then clears it. reload clears it first, so a reload
     * does not attach a stale article.
     */
    @Nullable
    public ArticleData pendingArticle;

    /**
     * While set, it is posted to the main thread each time notifyLoadingChanged reports that
     * loading stopped. loadUrlWithArticle clears it, and a DelayedLoad calls loadUrlWithArticle
     * itself when it runs.
     */
    @Nullable
    public DelayedLoad pendingCallback;

    /**
     * Reading session of the current page: when it started and the highest scroll percent reached.
     * reportScrollProgress closes the session and starts a new one.
     */
    @NonNull
    public final ArticleTabController.ScrollState scrollState = new ArticleTabController.ScrollState();

    /**
     * Uptime of the last ArticleReadTimeEvent. It starts at -500 so the first report already
     * passes the 500 ms spacing check, because uptime is never negative.
     */
    public long lastScrollTime = -500L;

    public boolean readerMode;

    public boolean articleLoaded;

    @Nullable
    public FeedNewsCommentToolBar commentToolBar;

    /**
     * A load requested before a web view was attached. TabHolder.attach posts it when the new view
     * has no history to restore, and then clears it in either case.
     */
    @Nullable
    public ArticleTabController.DelayedLoad pendingLoad;

    @Nullable
    public PullSpinner pullSpinner;

    /**
     * The delayed check scheduled by scheduleDelayedCheck. At most one is pending, because
     * scheduling stops while this is non-null. Deactivation and a commit to a different index
     * cancel it and set it back to null.
     */
    @Nullable
    public DelayedArticleTask delayedTask;

    /**
     * The last url requested through loadUrlWithArticle. It is kept while the tab is inactive so
     * setActive(true) can load it. onNavigationCommitted drops it once a commit matches neither
     * its url nor the original url.
     */
    public ArticleTabController.LoadRequest pendingRequest;

    /**
     * Navigation index of the committed entry. It is the key for reading the current page's
     * PageState, and onNavigationCommitted updates it last.
     */
    public int currentTabId;

    /**
     * Highest navigation index committed so far. A commit at or below it counts as going back, and
     * it is handed to restoreHistory whenever a view is rebuilt.
     */
    public int maxNavIndex;

    @Nullable
    public BrowserFragment browser;

    public TabManager tabManager;

    @NonNull
    public final ViewGroup container;

    /**
     * Set by toggleReaderMode when a user asked for the switch. A later commit that is not a
     * reload clears it.
     */
    public boolean readerModeRequested;

    /**
     * Per-entry data keyed by navigation entry id. rebuildPageStates keeps only the ids still in
     * the web view's history and drops states that hold nothing.
     */
    @NonNull
    public SparseArray<ArticleTabController.PageState> pageStates = new SparseArray<>();

    /**
     * Set when a scroll trigger fires. A commit to a new, higher navigation index clears it.
     */
    public boolean articleNeedsRefresh;

    static final String TURBO_PROXY_HOST = "turbo.proxy";

    /**
     * A non-null value is what makes isErrorPage report true.
     */
    @Nullable
    public ErrorPage errorPage;

    /**
     * Check scheduled 2000 ms after a flagged article finishes loading. setLoading schedules one
     * only while this is null.
     */
    @Nullable
    public DelayedTabCheck scrollCheck;

    /**
     * Listener for the off-screen pendingRestoreWebView. It stores progress, loading state, title,
     * url, security level and the last committed navigation so that restorePendingPage can replay
     * them onto the controller later. It posts no events and shows no UI.
     */
    public final class BackgroundTab implements BrowserView.Listener {

        public boolean loadingFlag;

        public int progress;

        public int maxProgress;

        public boolean restored;

        public int restoredIndex;

        @Nullable
        public String restoredOriginalUrl;

        @Nullable
        public String restoredUrl;

        @Nullable
        public String restoredHost;

        public boolean restoredReload;

        @NonNull
        public String pendingUrl = "";

        /**
         * Starts as the controller's title at the moment this listener is created; setTitle and
         * onNavigationCommitted replace it.
         */
        @NonNull
        public String title = ArticleTabController.this.title;

        @NonNull
        public BrowserView.SecurityLevel securityState = BrowserView.SecurityLevel.UNSECURE;

        /**
         * Returns false here and in the other dialog callbacks, so nothing is shown for a page
         * that is not on screen.
         */
        @Override
        public final boolean showBeforeUnloadDialog(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, boolean isReload) {
            return false;
        }

        @Override
        public final void onPageScroll(float scrollPercent) {
        }

        @Override
        public final boolean showJsAlert(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, String url) {
            return false;
        }

        /**
         * Kept only in memory; restorePendingPage hands this url to updateNormalizedUrl when the
         * view is swapped in.
         */
        @Override
        public final void updateNormalizedUrl(String url) {
            pendingUrl = url;
        }

        @Override
        public final void setBrowserResumed(boolean resumed) {
        }

        @Override
        public final void setLoading(boolean loading) {
            loadingFlag = loading;
        }

        @Override
        public final void notifyReady() {
        }

        @Override
        public final void refreshMenu() {
        }

        /**
         * Only the latest commit is kept. restorePendingPage replays it through the controller's
         * onNavigationCommitted, and only when restored is true.
         */
        @Override
        public final void onNavigationCommitted(String url, String originalUrl, String host, String title, boolean reload, int navIndex) {
            restored = true;
            restoredIndex = navIndex;
            restoredUrl = url;
            restoredOriginalUrl = originalUrl;
            restoredHost = host;
            this.title = title;
            restoredReload = reload;
        }

        /**
         * This listener reports incognito while the pending listener and the controller report
         * false.
         */
        @Override
        public final boolean isIncognito() {
            return true;
        }

        @Override
        public final boolean showJsConfirm(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, String url) {
            return false;
        }

        @Override
        public final void showDialog(DialogRequest dialog) {
        }

        @Override
        public final boolean showJsPrompt(WebViewTab.ChromeClientImpl.JsPromptResult2 result, String url, String defaultValue, String message) {
            return false;
        }

        @Override
        public final void setTitle(String title) {
            this.title = title;
        }

        @Override
        public final void refreshArticle() {
        }

        @Override
        public final BrowserTab getBrowserPage() {
            return ArticleTabController.this;
        }

        @Override
        public final boolean isPopupPage() {
            return true;
        }

        @Override
        public final void chooseFiles(String[] mimeTypes, boolean multiple, WebViewTab.FileChooserCallback callback) {
        }

        @Override
        public final boolean isLoading() {
            return loadingFlag;
        }

        @Override
        public final boolean onCreateContextMenu(WebViewContextMenu.HitTestResult contextMenuInfo) {
            return false;
        }

        @Override
        public final void setProgress(int progress, int max) {
            this.progress = progress;
            maxProgress = max;
        }

        @Override
        public final void showSheet(@NonNull DialogBuilder2.DialogConfig config) {
        }

        @Override
        public final void setSecurityState(BrowserView.SecurityLevel securityState) {
            this.securityState = securityState;
        }

        /**
         * Geolocation is cancelled outright for an off-screen page, without a prompt.
         */
        @Override
        public final void requestGeolocation(String origin, LocationCallback callback) {
            callback.cancel();
        }

        @Override
        public final boolean shouldOverrideUrl(String url) {
            return false;
        }
    }

    /**
     * Listener for pendingWebView while a reader-mode toggle loads in it. Progress and loading
     * state go straight to the controller. Url and security level are buffered until the view is
     * swapped in. Every callback that commits a page or shows UI first calls flushPending, so the
     * user sees the new view before any dialog appears over it.
     */
    public final class PendingTab implements BrowserView.Listener {

        public String pendingUrl = "";

        public BrowserView.SecurityLevel pendingSecurity;

        public PendingTab() {
            String title = ArticleTabController.this.title;
            pendingSecurity = BrowserView.SecurityLevel.UNSECURE;
        }

        @Override
        public final BrowserTab getBrowserPage() {
            return ArticleTabController.this;
        }

        /**
         * The swap happens before the controller decides, so a routed or overridden url acts on
         * the new view.
         */
        @Override
        public final boolean shouldOverrideUrl(String url) {
            flushPending();
            return ArticleTabController.this.shouldOverrideUrl(url);
        }

        @Override
        public final void notifyReady() {
        }

        @Override
        public final void updateNormalizedUrl(String url) {
            pendingUrl = url;
        }

        @Override
        public final void setSecurityState(BrowserView.SecurityLevel securityState) {
            pendingSecurity = securityState;
        }

        @Override
        public final void refreshMenu() {
        }

        @Override
        public final void setBrowserResumed(boolean resumed) {
        }

        @Override
        public final void onPageScroll(float scrollPercent) {
        }

        /**
         * Writes the controller's fields directly, because the controller's own setProgress
         * ignores reports while pendingWebView is set. An unchanged progress and maximum posts
         * nothing.
         */
        @Override
        public final void setProgress(int progress, int max) {
            ArticleTabController controller = ArticleTabController.this;
            if (controller.progress == progress && controller.maxProgress == max) return;

            controller.progress = progress;
            controller.maxProgress = max;
            EventDispatcher2.post(new TabProgressChangedEvent(controller, progress, max));
        }

        /**
         * A finished load swaps the pending view in before the controller records that loading
         * stopped. The controller's own setLoading returns early while a pending view exists, so
         * this path sets the flag itself.
         */
        @Override
        public final void setLoading(boolean loading) {
            ArticleTabController controller = ArticleTabController.this;
            if (!loading && controller.pendingWebView != null) flushPending();

            controller.loading = loading;
            controller.notifyLoadingChanged(loading);
        }

        @Override
        public final boolean isLoading() {
            return ArticleTabController.this.loading;
        }

        @Override
        public final boolean isPopupPage() {
            return true;
        }

        @Override
        public final void chooseFiles(String[] mimeTypes, boolean multiple, WebViewTab.FileChooserCallback callback) {
        }

        @Override
        public final boolean isIncognito() {
            return false;
        }

        @Override
        public final void setTitle(String title) {
        }

        @Override
        public final void refreshArticle() {
        }

        @Override
        public final boolean onCreateContextMenu(WebViewContextMenu.HitTestResult contextMenuInfo) {
            return false;
        }

        // Swaps the pending web view in and replays the state collected while it was loading
        public final void flushPending() {
            // Clearing pendingWebView before replaceWebView matters: getCurrentWebView and the
            // controller's progress and loading callbacks read that field. A repeated call finds
            // it null and only replays the buffered url, security level and state event.
            ArticleTabController controller = ArticleTabController.this;
            BrowserView pendingWebView = controller.pendingWebView;
            if (pendingWebView != null) {
                controller.pendingWebView = null;
                controller.replaceWebView(pendingWebView);
            }

            controller.updateNormalizedUrl(pendingUrl);
            controller.setSecurityState(pendingSecurity);
            controller.notifyStateChanged();
        }

        /**
         * After the flush the controller handles the commit as if its own view had reported it.
         */
        @Override
        public final void onNavigationCommitted(String url, String originalUrl, String host, String title, boolean reload, int navIndex) {
            flushPending();
            ArticleTabController.this.onNavigationCommitted(url, originalUrl, host, title, reload, navIndex);
        }

        /**
         * Returns true because the dialog is now shown through the controller.
         */
        @Override
        public final boolean showBeforeUnloadDialog(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, boolean isReload) {
            flushPending();
            ArticleTabController.this.showBeforeUnloadDialog(result, message, isReload);
            return true;
        }

        @Override
        public final boolean showJsAlert(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, String url) {
            flushPending();
            ArticleTabController.this.showJsAlert(result, message, url);
            return true;
        }

        @Override
        public final boolean showJsConfirm(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, String url) {
            flushPending();
            ArticleTabController.this.showJsConfirm(result, message, url);
            return true;
        }

        @Override
        public final void showDialog(DialogRequest dialog) {
            flushPending();
            ArticleTabController.this.showDialog(dialog);
        }

        @Override
        public final boolean showJsPrompt(WebViewTab.ChromeClientImpl.JsPromptResult2 result, String url, String defaultValue, String message) {
            flushPending();
            ArticleTabController.this.showJsPrompt(result, url, defaultValue, message);
            return true;
        }

        @Override
        public final void showSheet(@NonNull DialogBuilder2.DialogConfig config) {
            flushPending();
            ArticleTabController.this.showSheet(config);
        }

        @Override
        public final void requestGeolocation(String origin, LocationCallback callback) {
            flushPending();
            ArticleTabController.this.requestGeolocation(origin, callback);
        }
    }

    /**
     * One requested load. loaded is set when loadPendingRequest starts it, so a setActive call
     * that is already queued does not start it a second time.
     */
    public static final class LoadRequest {

        public boolean loaded;

        @NonNull
        public final String url;

        @Nullable
        public final String title;

        @NonNull
        public final Browser.UrlOrigin type;

        public LoadRequest(@NonNull String url, @Nullable String title, @NonNull Browser.UrlOrigin type) {
            this.url = url;
            this.title = title;
            this.type = type;
        }
    }

    /**
     * Repeats a load once the main thread gets to it. It does nothing if the owner was destroyed
     * in the meantime. When an article is present, its insta url is loaded in place of the request
     * url, and the article is passed along again.
     */
    public static final class DelayedLoad implements Runnable {

        @NonNull
        public final ArticleTabController owner;

        @NonNull
        public final ArticleTabController.LoadRequest entry;

        @Nullable
        public final ArticleData article;

        public DelayedLoad(ArticleTabController owner, ArticleTabController.LoadRequest entry, ArticleData article) {
            this.owner = owner;
            this.entry = entry;
            this.article = article;
        }

        @Override
        public final void run() {
            if (owner.destroyed) return;

            owner.loadUrlWithArticle(article != null ? article.instaUrl : entry.url, entry.title, entry.type, article);
        }
    }

    /**
     * Saved page state for one history entry, with one byte-array slot per Browser.Type ordinal.
     * createWebView fills only slot 0. toString prints each type with the hash of its slot, and a
     * null slot gives hash 0.
     */
    public static final class PageSnapshot {

        public static final int typeCount = Browser.Type.values().length;

        public final byte[][] snapshots = new byte[typeCount][];

        @Override
        public final String toString() {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < typeCount; i++) {
                byte[] snapshot = snapshots[i];
                result.append(Browser.Type.values()[i].name() + "(" + Arrays.hashCode(snapshot) + ")");
            }
            return result.toString();
        }
    }

    public interface EntryTransform {
        HistoryEntry transform(HistoryEntry entry);
    }

    /**
     * Holds either a live web view or, after detach, the history saved from it. attach restores
     * that history into a new view, and detach saves it again, so the pages survive a view being
     * rebuilt.
     */
    public final class TabHolder {

        public Browser.Mode tabType;

        /**
         * Non-null only between detach and the next attach, which clears it.
         */
        public TabState history;

        public BrowserView webView;

        public TabHolder(BrowserView webView) {
            attach(webView);
        }

        /**
         * Saves history before destroying the view, because getHistory reads from the live view
         * while one is attached. A second call does nothing.
         */
        public final void detach() {
            if (webView == null) return;

            ArticleTabController controller = ArticleTabController.this;
            history = controller.getHistory(true);
            ((WebViewTab) webView).destroy();
            webView = null;

            EventDispatcher2.post(new TabWebViewChangedEvent(controller, null));

            controller.browser.onWebViewChanged(controller);
        }

        /**
         * With no view attached, the type comes from the current entry's url in the saved history.
         * For example, a saved current entry on a local address gives WebviewDirect. With no
         * history either, it falls back to the browser's default type.
         */
        public final Browser.Type resolveType() {
            if (webView != null) {
                return ((WebViewTab) webView).type;
            }

            ArticleTabController controller = ArticleTabController.this;
            if (history != null && history.entries.size() > 0) {
                return controller.resolveBrowserType(history.getEntry(history.entries.getCurrentIndex()).getUrl(), null, null);
            }

            return controller.browser.defaultType;
        }

        /**
         * Also runs from the constructor, when history and pendingLoad are still null, so the
         * first attach posts no TabRestoredEvent.
         */
        public final void attach(@NonNull BrowserView webView) {
            WebViewTab tab = (WebViewTab) webView;
            this.tabType = tab.privacyMode;
            this.webView = webView;
            boolean shouldReport = true;
            ArticleTabController controller = ArticleTabController.this;
            // The restore maps each entry to the new view's type, reuses maxNavIndex, and then
            // rebuilds pageStates from the restored entries, so states for entries not restored
            // are dropped.
            if (history != null && history.entries.size() > 0) {
                EntryTypeTransform transform = new EntryTypeTransform(controller, tab.type);
                TabState restored = new TabState(history, transform);
                ((WebViewTab) this.webView).restoreHistory(restored, controller.maxNavIndex);
                controller.rebuildPageStates(tab.saveState(false));
            } else {
                // replay a load that was requested before a web view was attached
                final ArticleTabController.DelayedLoad pendingLoad = controller.pendingLoad;
                // Posted rather than run, so the load starts after attach has finished wiring the
                // listener below.
                if (pendingLoad != null) {
                    ThreadUtils.postToMainThread(pendingLoad);
                } else {
                    shouldReport = false;
                }
            }

            // Both are cleared in every case, so saved history and a waiting load are each applied
            // only once.
            this.history = null;
            controller.pendingLoad = null;

            WebViewTab current = (WebViewTab) this.webView;
            // From here on the controller itself receives this view's callbacks, replacing any
            // PendingTab or BackgroundTab listener.
            current.listener = controller;

            current.onSettingChanged(null);

            EventDispatcher2.post(new TabWebViewChangedEvent(controller, this.webView));

            // Reported only when history was restored or a waiting load was posted.
            if (shouldReport) {
                EventDispatcher2.post(new TabRestoredEvent(controller));
            }
        }

        /**
         * With no view attached there is nothing to change; the type is then worked out again from
         * history when a view is created.
         */
        public final void applyType(@NonNull Browser.Type type) {
            if (webView != null) {
                WebViewTab tab = (WebViewTab) webView;
                tab.type = type;
                TurboUtils.applyTurbo(tab, tab.visible);
            }
        }
    }

    /**
     * startMillis is wall-clock time for the event; startUptime measures elapsed time. startMillis
     * of 0 means no session is open.
     */
    public static final class ScrollState {

        public long startMillis;

        public long startUptime;

        public float scrollPercent;
    }

    /**
     * Per-entry record. An entry with no snapshot, no article and no scroll trigger is left out by
     * rebuildPageStates.
     */
    public static final class PageState {

        @Nullable
        public ArticleTabController.PageSnapshot snapshot;

        @Nullable
        public ArticleData article;

        @Nullable
        public ScrollTrigger scrollTrigger;

        public PageState() {
        }

        public PageState(int unused) {
        }
    }

    /**
     * Each construction reads the stored next_tab_id counter and writes it back increased by one.
     * The write goes through the MMKV-backed preferences editor.
     */
    public ArticleTabController(@NonNull ViewGroup container, @NonNull BrowserView webView) {
        new SparseArray<>();
        this.container = container;
        PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.BROWSER_FRAGMENT);
        int nextTabId = prefs.getInt("next_tab_id", -2147483647);
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putInt("next_tab_id", nextTabId + 1);
        editor.apply(true);

        tabHolder = new TabHolder(webView);
    }

    /**
     * Activation makes the view visible, posts activation and selection events and may schedule
     * the delayed check. Deactivation cancels that check. Both then close the current reading
     * session, and reopen it only when the tab is active and its page fragment is on screen.
     */
    public final void setActive(boolean active) {
        this.active = active;
        ((WebViewTab) getActiveTab()).setVisible(active);

        if (active) {
            lastLoadTime = System.currentTimeMillis();
            EventDispatcher2.post(new TabActivatedEvent(this));
            EventDispatcher2.post(new TabSelectedEvent(this, null));

            scheduleDelayedCheck();
        } else {
            EventDispatcher2.post(new TabDeactivatedEvent(this));

            // Cancelled on deactivation so the check cannot fire while the tab is in the
            // background.
            final DelayedArticleTask delayedTask = this.delayedTask;
            if (delayedTask != null) {
                ThreadUtils.cancelOnMainThread(delayedTask);
                this.delayedTask = null;
            }
        }

        // Counted as an end of reading when the tab goes inactive or is not on screen.
        reportScrollProgress(active && isHostVisible());

        // A request recorded while inactive is loaded on the next main-loop pass, unless the tab
        // has been destroyed, or the request cleared or loaded, by then.
        if (active && pendingRequest != null && !pendingRequest.loaded) {
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed || pendingRequest == null || pendingRequest.loaded) return;

                    loadPendingRequest(pendingRequest);
                }
            });
        }

        // A percent of 0 fires any trigger on the current page whose threshold is 0 or below.
        onScrollThreshold(0F);
    }

    /**
     * Schedules at most one check, only for an active, live tab whose current page has an article
     * id and was already scrolled. The delay comes from the configured entry in seconds, so a
     * delaySeconds of 5 gives 5000 ms.
     */
    public final void scheduleDelayedCheck() {
        if (!active) return;

        if (destroyed) return;

        if (delayedTask != null) return;

        if (scrollState.scrollPercent == 0F) return;

        final String articleId = getArticleId();
        if (TextUtils.isEmpty(articleId)) return;

        IdentifiedJsonEntry entry = App.operatingActivitiesManager().findChannel(1);
        if (!(entry instanceof DelayConfigEntry)) return;

        delayedTask = new DelayedArticleTask(12, this, articleId);
        ThreadUtils.postToMainThreadDelayed(delayedTask, ((DelayConfigEntry) entry).delaySeconds * 1000);
    }

    @Override
    public final TabState getHistory() {
        return getHistory(false);
    }

    /**
     * With a non-empty history the current entry is reloaded. Otherwise the last request is loaded
     * again, without a title and without article data.
     */
    @Override
    public final void reload() {
        pendingArticle = null;
        if (goBackInHistory()) return;

        if (pendingRequest == null) return;

        loadUrlWithArticle(pendingRequest.url, null, pendingRequest.type, null);
    }

    /**
     * The level itself is not stored here; listeners of TabSecurityChangedEvent read it through
     * other calls.
     */
    @Override
    public final void setSecurityState(BrowserView.SecurityLevel securityState) {
        EventDispatcher2.post(new TabSecurityChangedEvent(this));
    }

    @Override
    public final void setCommentToolBar(@NonNull FeedNewsCommentToolBar feedNewsCommentToolBar) {
        commentToolBar = feedNewsCommentToolBar;
        ((WebViewTab) getActiveTab()).bindCommentToolBar(feedNewsCommentToolBar);
    }

    @Override
    public final boolean showBeforeUnloadDialog(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, boolean isReload) {
        browser.showDialog(this, new BeforeUnloadDialogHandler(result, message, isReload));
        return true;
    }

    /**
     * Fires the current page's scroll trigger at most once: the trigger is cleared before anything
     * else runs. A page with no state or no trigger, or a percent below the threshold, returns
     * without any change.
     */
    public final void onScrollThreshold(float scrollPercent) {
        final ArticleTabController.PageState pageState = pageStates.get(currentTabId);
        if (pageState == null) return;

        final ScrollTrigger pendingScroll = pageState.scrollTrigger;
        if (pendingScroll == null) return;

        if (scrollPercent < pendingScroll.threshold) return;

        pageState.scrollTrigger = null;

        // refresh runs first so the comparison with the trigger's mode uses the current mode.
        final ModeController modeController = AppSettings.getModeController();
        modeController.refresh();
        if (pendingScroll.mode == modeController.mode && pendingScroll.entryId != null && pendingScroll.mode == FeedMode.NewsFeed) {
            final FeedState feedState = App.appState().getNewsFeedBackend().getFeedStateValue().value;
            if (feedState != null) {
                Iterator<FeedConfig2> iterator = feedState.categories.iterator();
                while (iterator.hasNext() && !iterator.next().id.equals(pendingScroll.entryId)) {
                }
            }
        }

        articleNeedsRefresh = true;
        EventDispatcher2.post(new ArticleScrollReachedEvent(this));
    }

    /**
     * The order of checks matters. With the setting off the request is cancelled. An origin on the
     * allow list goes on to the system location permission request. An origin on the deny list is
     * denied. Any other origin gets a confirm dialog, which is given the names of both lists.
     */
    @Override
    public final void requestGeolocation(final String origin, final LocationCallback callback) {
        final SettingsManager settings = AppSettings.getSettings();
        final int titleId = StringIds.geolocation_permission_dialog_title;
        final int messageId = StringIds.geolocation_permission_dialog_message;
        if (!settings.getBoolean("geolocation")) {
            callback.cancel();
        } else if (settings.getStringSet("geolocation_allow_list").contains(origin)) {
            App.featureFlags().requestPermission("android.permission.ACCESS_COARSE_LOCATION", new LocationPermissionResultHandler(callback), StringIds.missing_location_permission);
        } else if (settings.getStringSet("geolocation_deny_list").contains(origin)) {
            callback.deny();
        } else {
            final LocationPermissionCallback permissionCallback = new LocationPermissionCallback(callback);
            showDialog(new ConfirmDialogFactory(titleId, messageId, origin, "geolocation_allow_list", "geolocation_deny_list", permissionCallback));
        }
    }

    /**
     * An inactive tab answers at once with no files, so the page's chooser callback is not left
     * waiting.
     */
    @Override
    public final void chooseFiles(String[] mimeTypes, boolean multiple, WebViewTab.FileChooserCallback callback) {
        if (active) {
            final BrowserFragment browser = this.browser;
            BrowserFragment.chooseFiles(mimeTypes, multiple, callback, browser.getFileChooserHost(), browser.fileChooserHandler, browser.getActivity());
        } else {
            callback.onResult(null, false);
        }
    }

    @Override
    public final void notifyReady() {
    }

    /**
     * The sheet is queued on the sheet manager of the browser fragment's context and is tagged
     * with this tab.
     */
    @Override
    public final void showSheet(@NonNull DialogBuilder2.DialogConfig config) {
        final SheetManager sheets = SheetHost.from(browser.getContext());
        sheets.show(new SheetRequests.TabSheetRequest(this, SheetRequests.TabSheetRequest.Kind.Sheet, null, config));
    }

    /**
     * Builds a floating menu from what was hit: open and copy for links, open for images, share
     * for images that are not offline HTML, and paste for editable fields. The title is the link
     * url, the image url, or empty. It returns false without a menu when the tab is destroyed or
     * the fragment is not added to a live activity.
     */
    @Override
    public final boolean onCreateContextMenu(WebViewContextMenu.HitTestResult contextMenuInfo) {
        if (destroyed) return false;

        final Fragment host = browser;
        // A fragment that is detached, not added, being removed or without an activity cannot host
        // the popup.
        if (host.isDetached() || !host.isAdded() || host.isRemoving() || host.getActivity() == null) return false;

        final Context context = host.getContext();
        final ContextMenuHandler listener = new ContextMenuHandler(this, contextMenuInfo, context);
        final ArrayList items = new ArrayList<>();
        if (contextMenuInfo.isLink()) {
            ContextMenuHandler.addItem(items, StringIds.ctx_menu_open_in_new_tab, ViewIds.context_menu_open_in_new_tab);
            ContextMenuHandler.addItem(items, StringIds.ctx_menu_copy_link, ViewIds.context_menu_copy_link);
        }

        String imageUrl = contextMenuInfo.imageUrl;
        if (contextMenuInfo.isImage()) {
            ContextMenuHandler.addItem(items, StringIds.ctx_menu_open_image, ViewIds.context_menu_open_image);
            if (imageUrl != null && !NewsUrlUtils.isOfflineHtmlUrl(imageUrl)) {
                ContextMenuHandler.addItem(items, StringIds.ctx_menu_share_image, ViewIds.context_menu_share_image);
            }
        }

        if (contextMenuInfo.type == 9) {
            final WebViewContextMenu owner = contextMenuInfo.owner;

            // paste is offered only for an editable text field while the clipboard holds text
            Object editableText = null;
            // Reads WebView's mWebTextView through reflection and asks it for its editable text.
            // Any exception, including a missing field or method, leaves editableText null, and
            // then no paste item is offered.
            try {
                final Field declaredField = WebView.class.getDeclaredField("mWebTextView");
                declaredField.setAccessible(true);
                final Object field = declaredField.get(owner.tab.webView);
                editableText = TextView.class.getMethod("getEditableText").invoke(field);
            } catch (Exception e) {
                // no op
            }
            if ((Editable) editableText != null && ((ClipboardManager) ContextResources.clipboardManager).hasText())
                ContextMenuHandler.addItem(items, StringIds.ctx_menu_paste, ViewIds.context_menu_paste);
        }

        String title;
        if (contextMenuInfo.isLink()) {
            title = contextMenuInfo.linkUrl;
        } else if (contextMenuInfo.isImage()) {
            title = imageUrl;
        } else {
            title = "";
        }

        // The popup and dialog share the same item list and listener. The popup is registered as a
        // listener of the dialog and is shown with no anchor view.
        ContextMenuPopup contextMenu = new ContextMenuPopup(items, listener);
        PopupMenuDialog dialog = new PopupMenuDialog(items, listener);
        contextMenu.dialog = dialog;
        dialog.title = title;
        dialog.style = StyleIds.OperaDialog_FloatingContextMenu;
        dialog.listeners.add(contextMenu);
        PopupMenuDialog shown = contextMenu.dialog;
        shown.anchor = null;
        shown.show(context);
        return true;
    }

    @Override
    public final void refreshArticle() {
        notifyStateChanged();
    }

    @Override
    public final void setBrowserResumed(boolean resumed) {
        browser.setResumed(resumed);
    }

    /**
     * Switches the current article between its insta url and its article url. A
     * background-restored view that matches is reused; otherwise a new pending view is built with
     * a history whose current entry has been swapped. When a user asks for it and the article
     * lacks an insta url, or no history can be built, a failure is reported instead.
     */
    @Override
    public final void toggleReaderMode(boolean userInitiated) {
        if (!hasArticle() || getArticleData(currentTabId) == null || TextUtils.isEmpty(getArticleData(currentTabId).instaUrl)) {
            if (userInitiated) {
                App.appState().getNewsFeedBackend().reportUiElement(NewsUiElement.JS_TOGGLE_READER_MODE_FAIL, "can_not_toggle", false);
            }
            return;
        }

        final String url = getArticleUrl();

        final AtomicBoolean consumed = new AtomicBoolean();
        // restorePendingPage tells through consumed whether a navigation was replayed. That replay
        // already cleared readerModeRequested if it was not a reload, and a user request only sets
        // the flag again when no navigation was replayed.
        if (isOnArticle() && !TextUtils.isEmpty(url) && restorePendingPage(url, consumed)) {
            readerModeRequested = userInitiated && !consumed.get();
            showContinueReadingAd();
        } else {
            final MutableHistory history = buildReaderHistory();
            if (history.entries.size() <= 0) {
                if (userInitiated) {
                    App.appState().getNewsFeedBackend().reportUiElement(NewsUiElement.JS_TOGGLE_READER_MODE_FAIL, "can_not_toggle", false);
                }
                return;
            }

            final Browser.Type type = resolveBrowserType(history.getEntry(history.currentIndex).getUrl(), null, null);
            // Only one pending view is kept. An older one is destroyed, and loading is reported as
            // stopped, before the new one replaces it.
            final BrowserView previous = pendingWebView;
            if (previous != null) {
                pendingWebView = null;
                ((WebViewTab) previous).destroy();
                notifyLoadingChanged(false);
            }
            pendingWebView = createWebView(type, history, new PendingTab());
            ((WebViewTab) getCurrentWebView()).reload(); // MUST be after pendingWebView is set
            readerModeRequested = userInitiated;
            showContinueReadingAd();
        }
    }

    /**
     * Records an opt-out in the continue-reading frequency cap, requests an ad for this article
     * page, and shows it only when the container belongs to an activity.
     */
    public final void showContinueReadingAd() {
        final Activity activity = ViewUtils.getActivity(container);
        final ArticlePageResolver.ArticlePage articlePage = ArticlePageResolver.fromBrowser(this);
        final AdsFacade facade = App.adsFacade();
        AdFrequencyCap.forType(AdPlacementType.CONTINUE_READING).recordOptOut();
        facade.requestAd(activity, AdPlacementType.CONTINUE_READING, articlePage);
        if (activity != null) {
            App.adsFacade().showAd(activity, AdPlacementType.CONTINUE_READING, articlePage);
        }
    }

    /**
     * Reports from the attached view are ignored while a pending view exists, because PendingTab
     * sets loading itself in that case.
     */
    @Override
    public final void setLoading(boolean loading) {
        if (this.loading == loading) return;
        if (pendingWebView != null) return;

        this.loading = loading;

        notifyLoadingChanged(loading);

        // When a load ends without a commit, lastUrl is still set and the url shown before the
        // load is restored.
        if (!loading && lastUrl != null) updateNormalizedUrl(lastUrl);

        if (!loading) {
            final ArticleData article = getArticleData(currentTabId);
            // Scheduled once per controller, for articles with that flag, 2000 ms after the load
            // ends.
            if (article != null && NewsArticle.hasFlag(article.flags, 0x8) && scrollCheck == null) {
                scrollCheck = new DelayedTabCheck(this, 8);
                ThreadUtils.postToMainThreadDelayed(scrollCheck, 2000L);
            }
        }
    }

    @Override
    public final boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public final void showDialog(DialogRequest dialog) {
        browser.showDialog(this, dialog);
    }

    @Override
    public final void hideCommentBar() {
        final WebViewTab tab = (WebViewTab) getActiveTab();
        if (tab.bottomAdBar != null && tab.isNativeArticle()) {
            final ArticleAdBar bottomAdBar = tab.bottomAdBar;
            if (CommentsFeature.isEnabled()) {
                final CommentListController commentList = bottomAdBar.comments;
                if (commentList != null) {
                    commentList.loadComments(null);
                }
            }
        }
    }

    /**
     * A change of mode only detaches the view and saves its history; getActiveTab builds a
     * replacement the next time a view is needed.
     */
    @Override
    public final void onTypeChanged(Browser.Mode type) {
        if (getTabType() == type) return;

        tabHolder.detach();
    }

    /** Dismisses the browser page fragment that shows this tab, if it is the current one. */
    @Override
    public final void closeTab() {
        final BaseBrowserPageFragment fragment = browser != null ? browser.getCurrentPageFragment() : null;
        if (fragment != null && equals(fragment.page)) {
            fragment.dismiss();
        }
    }

    /** Tells the page's bars, through the bus, that its video went into or out of fullscreen. */
    @Override
    public final void setFullscreen(boolean fullscreen) {
        EventDispatcher2.post(new FullscreenChangedEvent(this, fullscreen));
    }

    @Override
    public final void setPullSpinner(@Nullable PullSpinner pullSpinner) {
        this.pullSpinner = pullSpinner;
        ((WebViewTab) getActiveTab()).pullSpinner = pullSpinner;
    }

    /**
     * Walks the new history in order and keeps, for each entry id, the old snapshot, article and
     * scroll trigger. For example, with old states {1, 2, 5} and a history of ids 1 and 2, state 5
     * is dropped. getArticleData still reads the old map, because the swap happens at the end.
     */
    public final void rebuildPageStates(NavigationHistoryState pages) {
        SparseArray<ArticleTabController.PageState> newStates = new SparseArray<>();
        for (int i = 0; i < pages.size(); i++) {
            int tabId = pages.getEntry(i).getId();
            ArticleTabController.PageSnapshot snapshot = null;
            if (pageStates.get(tabId) != null) {
                snapshot = pageStates.get(tabId).snapshot;
            }

            ArticleData article = getArticleData(tabId);
            ScrollTrigger scrollTrigger = null;
            if (pageStates.get(tabId) != null) {
                scrollTrigger = pageStates.get(tabId).scrollTrigger;
            }
            if (snapshot != null || article != null || scrollTrigger != null) {
                ArticleTabController.PageState pageState = new ArticleTabController.PageState(0);
                pageState.snapshot = snapshot;
                pageState.article = article;
                pageState.scrollTrigger = scrollTrigger;
                newStates.put(tabId, pageState);
            }
        }
        pageStates = newStates;
    }

    @Nullable
    public final ArticleData getArticleData(int tabId) {
        final ArticleTabController.PageState pageState = pageStates.get(tabId);
        return pageState != null ? pageState.article : null;
    }

    @Override
    public final boolean hasArticle() {
        return getArticleData(currentTabId) != null;
    }

    /**
     * True when the current page has no article with an insta url, or when the committed url
     * differs from that insta url. For example, an insta url of a/b with a committed url of a/b
     * gives false, so isOnArticle is true.
     */
    @Override
    public final boolean needsArticleUpdate() {
        return !(getArticleData(currentTabId) != null && !TextUtils.isEmpty(getArticleData(currentTabId).instaUrl)) || !NewsUrlUtils.isSameUrl(getArticleData(currentTabId) != null ? getArticleData(currentTabId).instaUrl : "", url == null ? "" : url);
    }

    @Override
    public final String getArticleId() {
        if (getArticleData(currentTabId) == null) return null;

        return getArticleData(currentTabId).articleId;
    }

    /**
     * Prefers the article's share url; when that is empty, the article url is returned instead.
     */
    @Nullable
    @Override
    public final String getShareUrl() {
        if (getArticleData(currentTabId) == null) return null;

        final ArticleData article = getArticleData(currentTabId);
        return StringUtils.firstNonEmpty(article.shareUrl, article.articleUrl);
    }

    @Override
    public final boolean isOnArticle() {
        return hasArticle() && !needsArticleUpdate();
    }

    @Nullable
    @Override
    public final String getArticleUrl() {
        if (getArticleData(currentTabId) == null) return null;

        return getArticleData(currentTabId).articleUrl;
    }

    @Nullable
    @Override
    public final ArticleData getCurrentArticle() {
        return getArticleData(currentTabId);
    }

    @Override
    public final void setTitle(String title) {
        this.title = title == null ? "" : title;
        EventDispatcher2.post(new TabTitleChangedEvent(this));
    }

    /**
     * An entry that is missing gets an empty PageState, which rebuildPageStates later drops if it
     * never gets any data.
     */
    @NonNull
    public final ArticleTabController.PageState getOrCreatePageState(int tabId) {
        if (pageStates.get(tabId) == null) {
            pageStates.put(tabId, new ArticleTabController.PageState());
        }
        return pageStates.get(tabId);
    }

    @Override
    public final void onNavigationStateChanged(int index) {
    }

    /**
     * Tracks committed pages. It ends a pending request that did not lead here, decides whether
     * the user went back, and moves article data onto the new index. It closes the reading session
     * of the page being left, then records the url and title and posts navigation, title and state
     * events.
     */
    @Override
    public final void onNavigationCommitted(String url, String originalUrl, String host, String title, boolean reload, int navIndex) {
        // A request stays pending only while a commit matches its url or the original url, so a
        // redirect that keeps the original url still counts.
        if (pendingRequest != null && !TextUtils.equals(pendingRequest.url, url) && !TextUtils.equals(pendingRequest.url, originalUrl)) {
            pendingRequest = null;
        }

        // For example, with maxNavIndex 3, a commit at index 2 counts as going back and keeps
        // articleNeedsRefresh. A commit at 4 clears it and raises maxNavIndex to 4.
        final boolean goingBack = navIndex <= maxNavIndex;
        if (!goingBack) {
            articleNeedsRefresh = false;
        }
        maxNavIndex = Math.max(maxNavIndex, navIndex);

        // Runs only when the index changes. An article from the load in flight wins. Otherwise an
        // entry without an article inherits the previous page's article when the new url matches
        // that article's insta url or article url, ignoring fragments.
        if (currentTabId != navIndex) {
            final ArticleData pendingArticle = this.pendingArticle;
            this.pendingArticle = null;
            if (pendingArticle != null) {
                getOrCreatePageState(navIndex).article = pendingArticle;
            } else if (getOrCreatePageState(navIndex).article == null) {
                final ArticleTabController.PageState oldPageState = getOrCreatePageState(currentTabId);
                if (oldPageState.article != null) {
                    // The committed url replaces the matching url, and its fragment is merged into
                    // the other url, so both stay on the same anchor.
                    if (NewsUrlUtils.equalsIgnoringFragment(url, oldPageState.article.instaUrl)) {
                        final ArticleTabController.PageState newPageState = getOrCreatePageState(navIndex);
                        newPageState.article = ArticleData.withUrls(oldPageState.article, url, NewsUrlUtils.mergeFragment(oldPageState.article.instaUrl, url, oldPageState.article.articleUrl));
                    } else if (NewsUrlUtils.equalsIgnoringFragment(url, oldPageState.article.articleUrl)) {
                        final ArticleTabController.PageState newPageState = getOrCreatePageState(navIndex);
                        newPageState.article = ArticleData.withUrls(oldPageState.article, NewsUrlUtils.mergeFragment(oldPageState.article.articleUrl, url, oldPageState.article.instaUrl), url);
                    }
                }
            }
            // The page being left ends its reading session; a new session opens only if the tab's
            // fragment is on screen.
            reportScrollProgress(isHostVisible());

            final DelayedArticleTask delayedTask = this.delayedTask;
            if (delayedTask != null) {
                ThreadUtils.cancelOnMainThread(delayedTask);
                this.delayedTask = null;
            }
        } else {
            final ArticleData pendingArticle = this.pendingArticle;
            if (pendingArticle != null) {
                this.pendingArticle = null;
                getOrCreatePageState(navIndex).article = pendingArticle;
            }
        }

        // updated last so the code above can still use the previous id
        currentTabId = navIndex;

        this.url = url == null ? "" : url;
        previousUrl = originalUrl == null ? "" : originalUrl;
        this.title = title == null ? "" : title;

        lastUrl = null;

        if (active) {
            browser.scheduleUpdate(new BrowserFragment.ActiveTabUpdate(this));
        }

        // The origin type is taken from the request that survived the check above, or is null.
        final Browser.UrlOrigin type = pendingRequest != null ? pendingRequest.type : null;

        EventDispatcher2.post(new TabNavigatedEvent(this, type, currentTabId, goingBack));

        EventDispatcher2.post(new TabTitleChangedEvent(this));

        notifyStateChanged();

        scheduleDelayedCheck();

        // A reload keeps a reader-mode request; any other commit ends it.
        if (!reload) {
            readerModeRequested = false;
        }
    }

    /**
     * Works out the url shown for the tab. For a javascript: url the committed url stays in place.
     * An insta-host url is hidden while its article is still loading, and is replaced by the
     * article url once the page is on that article. It is also hidden when it belongs to any
     * stored article. A null url shows as empty; other urls are shown with user info and a
     * trailing slash removed.
     */
    @Override
    public final void updateNormalizedUrl(String url) {
        String displayUrl = "";

        if (url != null && url.startsWith("javascript:")) {
            url = this.url;
        } else if (instaHosts.contains(PolicyHolder.getHost2(url))) {
            if (pendingArticle != null && pendingArticle.instaUrl.equals(url)) {
                url = "";
            } else if (isOnArticle()) {
                url = getArticleData(currentTabId).articleUrl;
            } else {
                for (int i = 0; i < pageStates.size(); i++) {
                    ArticleData article = pageStates.valueAt(i).article;
                    if (article != null && article.instaUrl.equals(url)) {
                        url = "";
                        break;
                    }
                }
            }
        }

        final String content = url;

        if (content != null) {
            displayUrl = NewsUrlUtils.stripTrailingSlash(NewsUrlUtils.stripUserInfo(content));
        }

        normalizedUrl = displayUrl;

        EventDispatcher2.post(new TabUrlChangedEvent(this, displayUrl));
    }

    /**
     * Null while idle. During a load, the pending view's type comes first, because that view is
     * the one loading.
     */
    @Override
    public final Browser.Type getLoadingType() {
        if (!loading) return null;

        final BrowserView pendingWebView = this.pendingWebView;
        return pendingWebView != null ? ((WebViewTab) pendingWebView).type : tabHolder.resolveType();
    }

    /**
     * An empty title falls back to the host of the shown url.
     */
    @Override
    public final String getDisplayTitle() {
        String title = this.title;
        if (TextUtils.isEmpty(title)) {
            title = PolicyHolder.getHost2(normalizedUrl);
        }
        return title;
    }

    @Override
    public final String getNormalizedUrl() {
        return normalizedUrl;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean hasPendingNavigation() {
        return ((WebViewTab) getActiveTab()).isNavigationPending();
    }

    @Override
    public final boolean isLoading() {
        return loading;
    }

    @Override
    public final int getProgress() {
        return progress;
    }

    @Override
    public final int getMaxProgress() {
        return maxProgress;
    }

    @Override
    public final Browser.Mode getTabType() {
        // The live view's privacy mode is used while a view is attached; otherwise the mode
        // remembered by TabHolder is returned.
        final TabHolder tab = tabHolder;
        return tab.webView != null ? ((WebViewTab) tab.webView).privacyMode : tab.tabType;
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final BrowserTab getBrowserPage() {
        return this;
    }

    @Override
    public final boolean isPopupPage() {
        return false;
    }

    @Override
    public final Browser.Type getType() {
        return tabHolder.resolveType();
    }

    @Override
    public final boolean isIncognito() {
        return false;
    }

    @Override
    public final boolean isErrorPage() {
        return errorPage != null;
    }

    /**
     * True only when the browser's current page fragment is attached, not being removed, and shows
     * this tab.
     */
    public final boolean isHostVisible() {
        final BaseBrowserPageFragment fragment = browser.getCurrentPageFragment();
        return fragment != null && !fragment.isDetached() && !fragment.isRemoving() && equals(fragment.page);
    }

    /**
     * Saves the active view as an archive file named by a random UUID in the downloads directory.
     * The extension follows whether the platform supports MHT. When the directory is not writable
     * nothing is saved, and the callback is never handed on.
     */
    @Override
    public final void saveWebArchive(String basename, ArchiveResultCallback callback) {
        isOnArticle();
        final WebViewTab tab = (WebViewTab) getActiveTab();
        if (basename == null) {
            tab.webView.getTitle();
        }
        final TabWebView archiveView = tab.webView;
        StringBuilder builder = new StringBuilder().append(UUID.randomUUID().toString());
        String fileName = builder.append(PlatformInfo.supportsMht() ? ".mht" : ".webarchivexml").toString();
        File directory = new File(StorageLocations.Downloads.getPath());
        try {
            // If the canonical form cannot be resolved, the path as given is kept and checked
            // instead.
            directory = directory.getCanonicalFile();
        } catch (IOException e) {
            // keep the non-canonical path
        }
        if (!FileUtils.isWritableDirectory(directory)) {
            directory = null;
        }
        if (directory != null) {
            String path = new File(directory, fileName).getPath();
            WebArchiveCallback archiveCallback = new WebArchiveCallback(callback);
            archiveView.saveWebArchive(path, false, archiveCallback);
        }
    }

    /**
     * Sends both the previous and the new flag, so listeners can tell a real change from a repeat.
     * Each time loading stops, a stored pendingCallback is posted to the main thread.
     */
    public final void notifyLoadingChanged(boolean loading) {
        final boolean previous = postedLoading;
        postedLoading = loading;
        EventDispatcher2.post(new TabLoadingEvent(this, previous, loading));
        if (!loading) {
            final DelayedLoad pendingCallback = this.pendingCallback;
            if (pendingCallback != null) {
                ThreadUtils.postToMainThread(pendingCallback);
            }
        }
    }

    @Override
    public final boolean hasPendingCallback() {
        return pendingCallback != null;
    }

    /**
     * Works like notifyLoadingChanged, but for the browser type: the previously posted type and
     * the current one go out together.
     */
    public final void notifyStateChanged() {
        final Browser.Type previous = postedType;
        postedType = getType();
        EventDispatcher2.post(new TabStateEvent(this, previous, postedType));
    }

    /**
     * The session keeps the highest percent seen, so scrolling from 40 back to 30 keeps 40. The
     * trigger check and the share prompt use the current value, and the progress event carries it
     * truncated to an int.
     */
    @Override
    public final void onPageScroll(float scrollPercent) {
        scrollState.scrollPercent = Math.max(scrollPercent, scrollState.scrollPercent);
        onScrollThreshold(scrollPercent);
        EventDispatcher2.post(new ArticlePageProgressEvent(this, (int) scrollPercent));
        scheduleDelayedCheck();
        maybeShowShareHint(scrollPercent);
    }

    @Override
    public final boolean isReaderMode() {
        return readerMode;
    }

    /**
     * Handled cases return true in order: a background-restored view for this url, a news uri,
     * then a url the router takes. Anything else returns false so the web view loads it itself,
     * after the browser type has been aligned with the url.
     */
    @Override
    public final boolean shouldOverrideUrl(String url) {
        if (restorePendingPage(url, null)) return true;

        if (UrlRouter.handleNewsUri(url, this)) return true;

        if (UrlRouter.handleUrl(url, null, false)) {
            return true;
        }

        final Browser.Type type = resolveBrowserType(url, null, pendingRequest != null ? pendingRequest.type : null);
        final TabHolder tab = tabHolder;
        if (type != tab.resolveType()) tab.applyType(type);
        return false;
    }

    // The current entry is replaced by the other url of the article, which toggles reader mode
    @NonNull
    public final MutableHistory buildReaderHistory() {
        // Callers must ensure the current page has article data. The new history keeps every entry
        // and the current index. Only the current entry is rebuilt, with the same id and title,
        // the counterpart url and no saved state.
        final TabState navigationHistory = getHistory(true);
        final NavigationHistoryState entries = navigationHistory.entries;

        final MutableHistory newHistory = new MutableHistory(entries.getCurrentIndex());
        for (int i = 0; i < entries.size(); i++) {
            final HistoryEntry entry = navigationHistory.getEntry(i);
            if (i != entries.getCurrentIndex()) {
                newHistory.entries.add(entry);
            } else {
                String readerUrl;
                // An entry on an insta host switches to the article url; any other entry switches
                // to the insta url.
                if (instaHosts.contains(PolicyHolder.getHost2(entry.getUrl()))) {
                    readerUrl = getArticleData(currentTabId).articleUrl;
                } else {
                    readerUrl = getArticleData(currentTabId).instaUrl;
                }
                newHistory.entries.add(new SimpleHistoryEntry(entry.getId(), readerUrl, null, entry.getTitle()));
            }
        }
        return newHistory;
    }

    /**
     * Marks the request as started first, so a queued activation sees it as done. A request for
     * the url already committed reloads the history instead, unless it comes from a saved page or
     * the offline reading list.
     */
    public final void loadPendingRequest(ArticleTabController.LoadRequest entry) {
        entry.loaded = true;

        final String requestUrl = entry.url;
        if (requestUrl.equals(url) && !Browser.UrlOrigin.SavedPage.equals(entry.type) && !Browser.UrlOrigin.OfflineReadingList.equals(entry.type)) {
            if (goBackInHistory()) return;
        }

        // The browser type is aligned before the load, so the view loads with the type the url
        // needs.
        updateCurrentUrl(requestUrl, entry.title, entry.type);
        if (pendingArticle != null) articleLoaded = true;
        ((WebViewTab) getCurrentWebView()).loadUrl(requestUrl, entry.title, entry.type);
    }

    /**
     * A repeated pair, or any report while a pending view exists, changes nothing. When progress
     * reaches its maximum, for example 100 of 100, the load is treated as finished.
     */
    @Override
    public final void setProgress(int progress, int max) {
        if (this.progress == progress && this.maxProgress == max) return;
        if (pendingWebView != null) return;

        this.progress = progress;
        this.maxProgress = max;
        EventDispatcher2.post(new TabProgressChangedEvent(this, progress, max));
        if (progress == max) setLoading(false);
    }

    /**
     * At 85 percent or more of a flagged article, on an active live tab, this prompts sharing once
     * per article, as recorded by the shared tracker. The first configured mode only posts a
     * SharePromptEvent; the second closes hints and opens the share popup itself, then records it
     * as shown.
     */
    public final void maybeShowShareHint(float scrollPercent) {
        if (!active) return;

        if (destroyed) return;

        if (scrollPercent < 85F) return;

        final ArticleData article = getArticleData(currentTabId);
        if (article != null && NewsArticle.hasFlag(article.flags, 0x8)) {
            // The tracker is created the first time it is needed and then shared through App.
            if (App.sharePromptTracker == null) App.sharePromptTracker = new SharePromptTracker();

            final SharePromptTracker hints = App.sharePromptTracker;
            final Context context = container.getContext();

            if (hints.wasShown(getArticleData(currentTabId))) return;

            final int ordinal = FeedConfig.IntOption.SHARE_PROMPT.getEnum(SharePromptMode.class).ordinal();
            if (ordinal == 1) {
                EventDispatcher2.post(new SharePromptEvent(this));
            } else if (ordinal == 2) {
                final ArticleData currentArticle = getArticleData(currentTabId);
                if (hints.wasShown(currentArticle)) return;

                EventDispatcher2.post(new com.opera.android.hints.HintEvent(false, HintManager.HintType.ARTICLE_DETAIL_COMMENT_BAR_SHARE_BUTTON));
                EventDispatcher2.post(new CloseHintsEvent());

                ThreadUtils.cancelOnMainThread(hints.pendingPrompt);
                final String shareableUrl = StringUtils.firstNonEmpty(currentArticle.shareUrl, currentArticle.articleUrl);
                ShareManager.showSharePopup(context, shareableUrl, currentArticle.title, currentArticle.summary, currentArticle.articleId, currentArticle.supervisedKeywords, false, false, FeedbackOrigin.SHARE_PROMPT_DIALOG, false, null, null, true);
                hints.recordShown(SharePromptMode.DIALOG, currentArticle.articleId);
            }
        }
    }

    @Nullable
    @Override
    public final ArticleData getPendingArticle() {
        return pendingArticle;
    }

    /**
     * Starts a load. It drops any background-restored view and any stored callback, remembers the
     * article and its insta host, and records the trimmed url as the pending request. The shown
     * url switches to the new one straight away, while the old one is kept in lastUrl.
     */
    public final void loadUrlWithArticle(@NonNull String url, @Nullable String title, @NonNull Browser.UrlOrigin type, @Nullable ArticleData article) {
        destroyPendingWebView();
        pendingCallback = null;
        pendingArticle = null;

        if (article != null) {
            pendingArticle = article;
            instaHosts.add(PolicyHolder.getHost2(article.instaUrl));
        }

        pendingRequest = new ArticleTabController.LoadRequest(url = url.trim(), title, type);

        final String previousUrl = this.previousUrl;
        lastUrl = normalizedUrl;
        updateNormalizedUrl(url);

        // An inactive tab whose mode is not the browser's default waits for setActive(true) to
        // load the request.
        if (active || getTabType() == browser.defaultMode) loadPendingRequest(pendingRequest);

        lastLoadTime = System.currentTimeMillis();
        EventDispatcher2.post(new TabLoadUrlEvent(this, url, type, previousUrl, article));
    }

    @Override
    public final void onMediaPermission(MediaPermissions.Kind type, boolean allowed) {
    }

    /**
     * Changes the view's type only when the url needs a different one than the current type.
     */
    public final void updateCurrentUrl(String url, @Nullable String title, @Nullable Browser.UrlOrigin type) {
        final Browser.Type newBrowserType = resolveBrowserType(url,
        title, type);
        final TabHolder tab = tabHolder;
        if (newBrowserType != tab.resolveType()) tab.applyType(newBrowserType);
    }

    /**
     * Reloads the current history entry after aligning the type with its url, and returns true. An
     * empty history returns false and lets callers fall back to the pending request.
     */
    public final boolean goBackInHistory() {
        if (getHistory(false).entries.size() > 0) {
            final TabState history = getHistory(false);
            final NavigationHistoryState pd = history.entries;
            final int index = pd.getCurrentIndex();

            HistoryEntry page = null;
            if (index >= 0 && index < pd.size()) {
                page = history.getEntry(index);
            }

            if (page != null) updateCurrentUrl(page.getUrl(), null, null);

            ((WebViewTab) getCurrentWebView()).reload(); // MUST be after currentUrl is set
            return true;
        }

        return false;
    }

    /**
     * Swaps in the background-restored view when it was opened for exactly this url, replays its
     * url, security level, progress and loading state, and then replays its last commit, if any.
     * consumed ends up true only when a commit was replayed; false is returned when there is no
     * such view or the url differs.
     */
    public final boolean restorePendingPage(@NonNull String url, @Nullable AtomicBoolean consumed) {
        if (consumed != null) consumed.set(false);

        BrowserView pendingTab = this.pendingRestoreWebView;
        if (pendingTab == null) return false;

        final ArticleTabController.BackgroundTab bg = (ArticleTabController.BackgroundTab) ((WebViewTab) pendingTab).listener;
        if (!url.equals(bg.restoredOriginalUrl)) return false;
        final ArticleTabController owner = (ArticleTabController) bg.getBrowserPage();

        BrowserView pending = owner.pendingRestoreWebView;
        if (pending != null) {
            owner.pendingRestoreWebView = null;
            owner.replaceWebView(pending);
        }

        owner.updateNormalizedUrl(bg.pendingUrl);
        owner.setSecurityState(bg.securityState);

        // Fields are written directly and then posted, so events carry the background values even
        // when they equal the controller's old values.
        owner.progress = bg.progress;
        owner.maxProgress = bg.maxProgress;
        owner.loading = bg.loadingFlag;
        EventDispatcher2.post(new TabProgressChangedEvent(owner, bg.progress, bg.maxProgress));
        owner.notifyLoadingChanged(bg.loadingFlag);
        owner.notifyStateChanged();

        if (bg.restored) {
            owner.onNavigationCommitted(bg.restoredUrl, bg.restoredOriginalUrl, bg.restoredHost, bg.title, bg.restoredReload, bg.restoredIndex);
        }

        if (consumed != null) consumed.set(bg.restored);
        return true;
    }

    @Override
    public final void refreshMenu() {
        EventDispatcher2.post(new TabMenuRefreshEvent(this, false));
    }

    @NonNull
    public final Browser.Type resolveBrowserType(@NonNull String url, @Nullable String title, @Nullable Browser.UrlOrigin type) {
        if (UrlBlocklist.contains(url)) return Browser.Type.WebviewDirect;

        final String host = PolicyHolder.getHost2(url);
        if (instaHosts.contains(host)) {
            return AppSettings.getSettings().getCompressionMode() == SettingsManager.CompressionMode.NO_COMPRESSION ?
                    Browser.Type.WebviewDirect : Browser.Type.WebviewTurbo;
        }

        if (TURBO_PROXY_HOST.equals(host)) return Browser.Type.WebviewTurbo;

        URL parsed = PolicyHolder.parseUrl(url);
        if (NewsUrlUtils.isOfflineHtmlUrl(url) || (parsed != null &&
                (parsed.getProtocol().equals("file") ||
                        parsed.getHost().equals("127.0.0.1") ||
                        parsed.getHost().equals("localhost") ||
                        isLocalIp(parsed.getHost())))) {
            return Browser.Type.WebviewDirect;
        }

        BrowserFragment e = browser;
        Browser.Type c;

        // A per-url override in the browser fragment wins over the compression setting.
        if (type != Browser.UrlOrigin.Ad) {
            c = e.typeOverrides.get(url);
            if (c == null) {
                // Compression mode ordinal 0 defers to a per-url rule. Ordinals 1 and 2 give
                // WebviewTurbo, 3 gives WebviewDirect, and any higher ordinal gives WebviewTurbo.
                int ordinal = AppSettings.getSettings().getCompressionMode().ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        c = ordinal == 3 ? Browser.Type.WebviewDirect : Browser.Type.WebviewTurbo;
                    } else {
                        c = Browser.Type.WebviewTurbo;
                    }
                } else {
                    // Only a rule ordinal of 3 gives WebviewDirect; any other rule gives
                    // WebviewTurbo.
                    int ruleOrdinal = new unnamed.CompressionModeManager(AppSettings.getSettings()).getMode(url).ordinal();
                    if (ruleOrdinal != 1 && ruleOrdinal != 2 && ruleOrdinal == 3) {
                        c = Browser.Type.WebviewDirect;
                    } else {
                        c = Browser.Type.WebviewTurbo;
                    }
                }
            }
        } else {
            c = Browser.Type.WebviewDirect;
        }

        // always compress Google Accounts
        if (c == Browser.Type.WebviewDirect && "accounts.google.com".equals(host)) {
            return Browser.Type.WebviewTurbo;
        }

        return c;
    }

    private static boolean isLocalIp(String host) {
        if (TextUtils.isEmpty(host)) return false;

        final String[] split = host.split("\\.");
        if (split.length != 4) return false;

        try {
            final int[] array = {
                    Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]), Integer.parseInt(split[3])};

            // The last two octets must lie within 0 to 255; the second octet is range-checked
            // within each prefix test.
            if (array[2] < 0 || array[2] > 0xFF || array[3] < 0 || array[3] > 0xFF) return false;

            if (array[0] == 10 && array[1] >= 0 && array[1] <= 0xFF || // 10.0.0.0/8
                    array[0] == 172 && array[1] >= 16 && array[1] <= 31 || // 172.16.0.0/12
                    array[0] == 192 && array[1] == 168) return true; // 192.168.0.0/16
        } catch (NumberFormatException e) {
            // not a number
        }

        return false;
    }

    /**
     * Clears the field before destroying the view, so nothing reaches a destroyed view through
     * pendingRestoreWebView.
     */
    public final void destroyPendingWebView() {
        final BrowserView pendingTab = this.pendingRestoreWebView;
        if (pendingTab == null) return;

        this.pendingRestoreWebView = null;
        ((WebViewTab) pendingTab).destroy();
    }

    /**
     * Attaches the new view first, so its history and listener are in place. If the tab is active,
     * visibility and the pull spinner move from the old view to the new one. The old view is
     * destroyed only afterwards, and the browser fragment is then told that the view changed.
     */
    public final void replaceWebView(@NonNull BrowserView webView) {
        final BrowserView current = getActiveTab();
        tabHolder.attach(webView);
        if (active) {
            ((WebViewTab) current).setVisible(false);
            ((WebViewTab) current).pullSpinner = null;

            ((WebViewTab) getActiveTab()).setVisible(true);
            ((WebViewTab) getActiveTab()).pullSpinner = pullSpinner;

            browser.scheduleUpdate(new BrowserFragment.ActiveTabUpdate(this));
        }

        notifyReady();

        ((WebViewTab) current).destroy();

        browser.onWebViewChanged(this);
    }

    @Override
    public final boolean showJsAlert(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, String url) {
        browser.showDialog(this, new JsAlertDialog(result, message, url));
        return true;
    }

    public final boolean canGoBack() {
        return ((WebViewTab) getCurrentWebView()).webView.canGoBack();
    }

    @Override
    public final boolean showJsConfirm(WebViewTab.ChromeClientImpl.JsAlertResult result, String message, String url) {
        browser.showDialog(this, new JsConfirmDialog(result, message, url));
        return true;
    }

    @Override
    public final boolean showJsPrompt(WebViewTab.ChromeClientImpl.JsPromptResult2 jsPromptResult, String url, String defaultValue, String message) {
        browser.showDialog(this, new JsPromptDialog(jsPromptResult, url, defaultValue, message));
        return true;
    }

    /**
     * Creates and attaches a view on demand when none is attached, using the type from saved
     * history and the remembered privacy mode; the saved history is then restored into it.
     */
    @Override
    public final BrowserView getActiveTab() {
        final TabHolder tab = tabHolder;
        if (tab.webView != null) return tab.webView;

        tab.attach(browser.createBrowserView(container, tab.resolveType(), tab.tabType));
        return tab.webView;
    }

    /**
     * While a reader-mode toggle is pending, loads and reloads go to the pending view instead of
     * the visible one.
     */
    public final BrowserView getCurrentWebView() {
        return pendingWebView == null ? getActiveTab() : pendingWebView;
    }

    /**
     * Creates a view for the given history. Each entry's saved state is stored in slot 0 of that
     * entry's snapshot, the history is restored with types mapped to the new view's type, and the
     * comment toolbar is bound. Page states are then rebuilt from what the view restored. An empty
     * history leaves the new view blank.
     */
    @NonNull
    public final BrowserView createWebView(@NonNull Browser.Type type, @NonNull NavigationHistoryState newHistory, @NonNull BrowserView.Listener listener) {
        final BrowserView webView = browser.createBrowserView(container, type, getTabType());
        final boolean hasPages = newHistory.size() > 0;
        if (hasPages) {
            new SparseArray<>();
            for (int i = 0; i < newHistory.size(); i++) {
                final HistoryEntry entry = newHistory.getEntry(i);
                final ArticleTabController.PageState pageState = getOrCreatePageState(entry.getId());
                if (pageState.snapshot == null) {
                    pageState.snapshot = new ArticleTabController.PageSnapshot();
                }

                final ArticleTabController.PageSnapshot snapshot = pageState.snapshot;
                final byte[] bytes = entry.getState();
                snapshot.snapshots[0] = bytes;
            }

            EntryTypeTransform transform = new EntryTypeTransform(this, type);
            TabState restored = new TabState(newHistory, transform);
            ((WebViewTab) webView).restoreHistory(restored, maxNavIndex);
        }

        ((WebViewTab) webView).listener = listener;
        final FeedNewsCommentToolBar commentToolBar = this.commentToolBar;
        if (commentToolBar != null) ((WebViewTab) webView).bindCommentToolBar(commentToolBar);

        if (hasPages) {
            rebuildPageStates(((WebViewTab) webView).saveState(false));
        }

        // Only an active tab turns on turbo handling for the new view.
        if (active) {
            TurboUtils.applyTurbo(webView, true);
        }

        return webView;
    }

    /**
     * The history comes from the live view when one is attached, otherwise from the copy TabHolder
     * saved; the filter flag is passed to the view's saveState.
     */
    public final TabState getHistory(boolean filter) {
        final TabHolder tab = tabHolder;
        final NavigationHistoryState pd = (tab.webView == null ? tab.history : ((WebViewTab) tab.webView).saveState(filter));
        return new TabState(pd, new PolymorphicHandler(8));
    }

    @Override
    public final boolean canGoForward() {
        return ((WebViewTab) getActiveTab()).webView.canGoForward();
    }

    /**
     * Closes the open reading session by posting its start time, duration and scroll percent. If
     * the page was never scrolled, the view's current scroll percent is used. The session then
     * restarts when active or closes when not.
     */
    public final void reportScrollProgress(boolean active) {
        if (scrollState.startMillis > 0L) {
            final long uptimeMillis = SystemClock.uptimeMillis();
            final long elapsed = uptimeMillis - scrollState.startUptime;
            // A session younger than 100 ms is kept open when still active. For example, a session
            // started at uptime 10000 and checked at 10050 returns here without any change.
            if (elapsed < 100L && active) return;

            // Reports are spaced at least 500 ms apart; a session closed sooner is reset without
            // an event.
            if (uptimeMillis - lastScrollTime >= 500L) {
                lastScrollTime = uptimeMillis;

                EventDispatcher2.post(new ArticleReadTimeEvent(this, scrollState.startMillis, elapsed, scrollState.scrollPercent > 0F ?
                        scrollState.scrollPercent : ((WebViewTab) getActiveTab()).webView.getVerticalScrollPercent()));
            }
        }

        scrollState.scrollPercent = 0F;
        scrollState.startMillis = (active ? System.currentTimeMillis() : 0L);
        scrollState.startUptime = (active ? SystemClock.uptimeMillis() : 0L);
    }

    /**
     * The action runs 200 ms later on the active view's thread. Its wrapper is kept in the tab's
     * pendingRunnables list.
     */
    public final void postToWebView(DelayedTask action) {
        final WebViewTab tab = (WebViewTab) getActiveTab();
        final WebViewTab.MessageRunnable delayedAction = tab.new MessageRunnable(action);
        tab.pendingRunnables.add(delayedAction);
        tab.webView.postDelayed(delayedAction, 200L);
    }
}
