/*
 * Runs one browser tab on top of an Android WebView: it builds the tab's scrolling view, sets up
 * the WebView, and turns the WebView's callbacks into calls on a BrowserView.Listener. A load
 * enters through loadUrl or reload, which cancel ad loads, reset per-load state and start a
 * PageLoadTracker. WebViewClientImpl's onPageStarted, doUpdateVisitedHistory and onPageFinished
 * then update the shared state (navigationState, navigationHistory, progressTracker,
 * loadStartTime, pageAnalytics) and report to the listener. syncNavigation matches the WebView's
 * back/forward list against navigationHistory and sends onNavigationCommitted at most once per
 * navigation id and URL. History saved with restoreHistory is applied later by restoreSavedState,
 * and the listener must be set before any load because many callbacks use it without a null check.
 */
package com.opera.android.browser.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.ads.AdSectionItem;
import com.opera.android.ads.PageAdSection;
import com.opera.android.bar.EditCommentLayout;
import com.opera.android.bar.FeedNewsCommentToolBar;
import com.opera.android.bream.Bream;
import com.opera.android.browser.AdUrlMatcher;
import com.opera.android.browser.ArticleData;
import com.opera.android.browser.ArticleTabController;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserFontSettings;
import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.BrowserView;
import com.opera.android.browser.DelayedTask;
import com.opera.android.browser.PageLoadWatchdog;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.browser.TabState;
import com.opera.android.browser.dialog.SecurityWarningSheet;
import com.opera.android.custom_views.PullSpinner;
import com.opera.android.feednews.offlinereading.OfflineHtmlProvider;
import com.opera.android.http.HttpCache;
import com.opera.android.http.HttpClient;
import com.opera.android.http.PingRequest;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.newsfeed_adapter.RelatedArticlesAdapter;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.settings.SettingsManager;
import com.opera.android.turbo.TurboManager;
import com.opera.android.turbo.TurboProxy;
import com.opera.android.utilities.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionCallback2;
import unnamed.AdLoader;
import unnamed.AppSettings;
import unnamed.ArchiveIndex;
import unnamed.ArchiveLookupTask;
import unnamed.ArticleAdBar;
import unnamed.DefaultLayoutProvider;
import unnamed.FlagUpdater;
import unnamed.StorageLocations;
import unnamed.ReflectionUtils;
import unnamed.CachedResponse;
import unnamed.CommentListController;
import unnamed.CommentsFeature;
import unnamed.CompressionMode;
import unnamed.DbRunnable;
import unnamed.DebugFlags;
import unnamed.ConfirmDialogRequest;
import unnamed.FormResubmitCallback;
import unnamed.DialogBuilder2;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask;
import unnamed.EditCommentListener;
import unnamed.ExternalApps;
import unnamed.FeatureResourceIds;
import unnamed.FeedPresenter2;
import unnamed.FileUtils;
import unnamed.FreeDataJsInterface;
import unnamed.FullscreenChangedEvent;
import unnamed.GoProgressTracker;
import unnamed.SimpleHistoryEntry;
import unnamed.HttpResponse;
import com.opera.android.IntentUtils;
import unnamed.LayoutIds;
import unnamed.ListenerHub;
import unnamed.LoadErrorEvent;
import unnamed.LoadErrorType;
import unnamed.MediaTypeDetector;
import unnamed.NavigationHistory;
import unnamed.NavigationHistoryState;
import unnamed.MutableHistory;
import unnamed.HistoryEntry;
import unnamed.NewsFeedStore;
import unnamed.NewsHubJsInterface;
import unnamed.NewsUrlUtils;
import unnamed.NewsfeedJsInterface;
import unnamed.PageAdController;
import unnamed.PageCacheEvent;
import unnamed.PageCacheManager;
import unnamed.PageData;
import unnamed.PageErrorEvent;
import unnamed.PageLoadTracker;
import unnamed.PageTimingEvent;
import unnamed.PasswordManager;
import unnamed.PasswordSavePrompt;
import unnamed.PasswordStore;
import unnamed.PrefFile;
import unnamed.RunnableTask;
import unnamed.SafeWebViewClient;
import unnamed.SocialJsInterface;
import unnamed.SslErrorEvent;
import unnamed.StringIds;
import unnamed.Subscribe;
import unnamed.JsStringEscaper;
import unnamed.TabDownloadListener;
import unnamed.TabHolder;
import unnamed.TaskRunnable7;
import unnamed.TextSizeChangedEvent;
import unnamed.ThreadUtils;
import unnamed.TopNewsPrompt;
import unnamed.UcSdkJsInterface;
import unnamed.UrlProcessor;
import unnamed.UrlRouter;
import unnamed.UrlUtils;
import unnamed.ValueDispatcher;
import unnamed.VideoEvent;
import unnamed.ViewUtils;
import unnamed.WebAppJsInterface;
import unnamed.WebViewCookies;
import unnamed.WebViewCrashHandler;
import unnamed.WebViewEnvironment;
import unnamed.WebViewHelper;
import unnamed.WebViewInitializer;
import unnamed.WebViewUtils;

/**
 * Implements BrowserView for a WebView-backed tab; the nested client, chrome-client and bridge
 * classes are inner classes, so they read and write this tab's fields directly rather than through
 * accessors.
 */
public final class WebViewTab implements BrowserView {
    /**
     * Cache shared by all tabs, filled on the first buildUserAgent call from that call's default
     * agent: [0] WebKit version, [1] Version/Release number, [2] Chrome version or null, [3] ";
     * wv" when a Chrome token was found, else empty. Later default agents are never parsed again.
     */
    public static String[] userAgentTokens;
    /**
     * Lowercase file extensions that make isNonImagePage treat the current URL as an image.
     */
    public static final HashSet<String> imageExtensions = new HashSet<>(Arrays.asList(new String[]{"bmp", "png", "jpg",
            "gif", "jpeg", "tiff", "svg", "webp", "jfif", "pjp", "pjpeg", "xpm"}));
    /**
     * Common names of certificates that have raised an SSL error in any tab; updateSecurityState
     * shows every later page whose certificate has one of these names as unsecure. Nothing here
     * removes entries.
     */
    public static final HashSet badCertNames = new HashSet<>();
    /**
     * HTTPS page URLs that loaded a resource over a non-HTTPS scheme, recorded by onLoadResource;
     * updateSecurityState treats such pages as unsecure in every tab.
     */
    public static final HashSet insecureHttpsUrls = new HashSet<>();
    /**
     * Plain clients that destroy installs on the WebView, so callbacks that arrive after
     * destruction no longer reach this tab's clients.
     */
    public static final WebViewClient defaultViewClient = WebViewUtils.wrapClient(new WebViewClient());
    public static final WebChromeClient defaultChromeClient = new WebChromeClient();
    /**
     * Source of the random navigation ids given to each PageLoadTracker; the same id is written
     * into the proxy "MAIN" log line and matched against proxy timing events.
     */
    @NonNull
    public static final Random random = new Random();
    /**
     * Splits a Content-Type header: group 1 is the MIME type and group 3 the charset value, e.g.
     * "text/html; charset=UTF-8" gives "text/html" and "UTF-8". A header that begins with ';' or
     * ',' does not match.
     */
    @NonNull
    public static final Pattern contentTypePattern;
    /**
     * Last article id for which onPageFinished sent a tracking ping, per BrowserTab, so the same
     * article is pinged once per tab; weak keys let closed tabs drop out.
     */
    @NonNull
    public static final WeakHashMap<BrowserTab, String> articleCommentIds;
    /**
     * Sixty seconds: how long after the last "playing" watch-time report a video still counts as
     * playing before a VIDEO_STOP event is posted.
     */
    public static final long idleTimeoutMillis;
    /**
     * True from the moment restoreSavedState hands a saved bundle to the WebView until the next
     * onPageStarted rebuilds navigationHistory; it blocks a second restore, stops reload from
     * calling WebView.reload, and makes onReceivedTitle skip syncNavigation.
     */
    public boolean restoringState;
    /**
     * History from restoreHistory that has not yet been applied; while it is set, saveState
     * returns it unchanged. restoreSavedState or onPageStarted clears it.
     */
    public MutableHistory savedState;
    /**
     * Focus, orientation, view and callback saved by enterFullscreen and put back by
     * onHideCustomView.
     */
    public View previousFocus;
    public int savedOrientation;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * URL the user typed for the load in flight; only a Typed load sets it, and syncNavigation
     * moves it to lastTypedUrl when a new navigation id commits, then clears it.
     */
    @Nullable
    public String typedUrl;
    public String pageTitle;
    /**
     * Typed URL belonging to the navigation last committed; passed to onNavigationCommitted and
     * kept through later commits with the same navigation id.
     */
    @Nullable
    public String lastTypedUrl;
    @Nullable
    public PullSpinner pullSpinner;
    /**
     * Ad bars around the article page; loadUrl and reload hide them and cancel their ad loads,
     * updateAdSections shows them, and destroy releases them.
     */
    @Nullable
    public ArticleAdBar topAdBar;
    @Nullable
    public ArticleAdBar bottomAdBar;
    /** The articles related to the page's article, listed in the footer once the reader scrolls. */
    @Nullable
    public RelatedArticlesAdapter relatedArticles;
    /**
     * Ad section in the comment area; updateAdSections reloads it when none of its items is
     * filled, setVisible asks it to load, and destroy tears it down.
     */
    @Nullable
    public PageAdController commentBar;
    /**
     * Set once the page is on screen (onPageCommitVisible) or finished, cleared by onPageStarted;
     * updateAdSections requires it, or an idle tab, before it shows the bottom bar.
     */
    public boolean pageCommitted;
    /**
     * True from loadUrl or reload until the WebView's next onPageStarted or onPageFinished.
     */
    public boolean loadRequested;
    public View rootView;
    public WebViewContainer webViewContainer;
    /**
     * WebView error code of the current load (the negative WebViewClient ERROR_ constants), 0 when
     * none; loadUrl, reload and onPageStarted reset it, and onPageFinished skips the tracking ping
     * unless it is 0.
     */
    public int errorCode;
    public BrowserView.Listener listener;
    /**
     * Supplies the page-load watchdog and tells whether a custom cookie store is in use, which
     * decides how cookies are synced.
     */
    public WebViewEnvironment browserContext = WebViewEnvironment.DEFAULT;
    /**
     * Origin of the load in flight: set by loadUrl, set to Reload by reload and restoreSavedState,
     * cleared by onPageFinished. Null at onPageStarted means the page started the load itself,
     * which is the case where the password script is told a load began.
     */
    @Nullable
    public volatile Browser.UrlOrigin loadTypeRef;
    /**
     * Origin of the last loadUrl; unlike loadTypeRef it is never cleared, and isNativeArticle uses
     * it to exclude pages opened from the offline reading list.
     */
    @Nullable
    public Browser.UrlOrigin lastLoadType;
    /**
     * Timing record for the current load, keyed by a random navigation id; loadUrl and reload
     * create it, onPageStarted creates one if missing, and onPageFinished posts and clears it.
     */
    @Nullable
    public PageLoadTracker pageAnalytics;
    public final ChromeClientImpl chromeClient = new ChromeClientImpl();
    public final WebViewClientImpl webViewClient = new WebViewClientImpl();
    @NonNull
    public final NavigationState navigationState = new NavigationState();
    public boolean visible = false;
    public boolean paused = false;
    public boolean destroyed = false;
    /**
     * While true, a hidden tab may pause itself once its navigation ends: setVisible sets it when
     * the tab is hidden mid-load, onNavigationChanged then posts idleTask, and showing or pausing
     * the tab clears it.
     */
    public boolean resumeAllowed = true;
    /**
     * Set by reload and cleared by the next onPageStarted, which then times the load but marks it
     * not fresh; it is also passed to the before-unload dialog.
     */
    public boolean reloadRequested = false;
    /**
     * Server time from the proxy timing event that matched the current navigation id, or -1;
     * onPageFinished copies it into the analytics event.
     */
    public long pendingLoadTime = -1L;
    public final IdlePauseTask idleTask = new IdlePauseTask();
    /**
     * Navigation id last sent through onNavigationCommitted; -1 before the first commit.
     */
    public int lastNavigationId = -1;
    public float zoomFactor = 1.0F;
    /**
     * MessageRunnables queued on the WebView; each removes itself when it runs, and destroy
     * removes the rest from the view's queue and empties the list.
     */
    public final ArrayList pendingRunnables = new ArrayList<>();
    /**
     * Receives progress on a 0..10000 scale and forwards it to the listener, except while an
     * offline page is showing.
     */
    @NonNull
    public final GoProgressTracker progressTracker = new GoProgressTracker(new GoProgressTracker.Listener() {
        @Override
        public final void onProgress(int progress) {
            WebViewTab tab = WebViewTab.this;
            if (!tab.navigationState.offline) {
                // Full progress marks timing stage 1 once, and only for a timed load
                // (loadStartTime above 0) still at stage 0. Stages go 0 at onPageStarted, 1 here,
                // 2 at WebView progress 100 or onPageFinished, and each step posts a single
                // PageTimingEvent.
                if (progress == 10000) {
                    WebViewClientImpl client = tab.webViewClient;
                    if (client.timingStage == 0 && client.loadStartTime > 0L) {
                        client.timingStage = 1;
                        SystemClock.uptimeMillis();
                        EventDispatcher2.post(new PageTimingEvent());
                    }
                }
                tab.listener.setProgress(progress, 10000);
            }
        }
    });
    /**
     * URL sent with the last onNavigationCommitted; together with lastNavigationId it stops
     * syncNavigation from committing the same page twice.
     */
    public String lastUrl = null;
    /**
     * Mirror of the WebView's back/forward list, keyed by list index, holding each entry's URL and
     * navigation id; sessionId and currentIndex of -1 mean nothing has been recorded.
     */
    public final NavigationHistory navigationHistory;
    /**
     * Read once at construction; when set, isNativeArticle counts any tab that has an article, not
     * only one showing it.
     */
    public final boolean nativeContentEnabled;
    @NonNull
    public Browser.Type type;
    /**
     * Private mode turns off the password manager, form data saving and the save option in HTTP
     * auth prompts.
     */
    public final Browser.Mode privacyMode;
    @NonNull
    public final Activity activity;
    @NonNull
    public final TabWebView webView;
    /**
     * Null in private mode and after destroy; onPageFinished injects its script and onPageStarted
     * tells it about page-started loads.
     */
    @Nullable
    public PasswordManager passwordFiller;
    public final JsBridge jsBridge;
    /**
     * Told the URL of every load, both when loadUrl starts it and at each onPageStarted.
     */
    @NonNull
    public final WebAppJsInterface.Marker newsDataListener;
    public final WebViewHelper webViewHelper;
    /** Runs the bridges' script calls in this tab's page; nothing runs once the tab is destroyed. */
    @NonNull
    public final ScriptExecutor scriptExecutor = new ScriptExecutor() {
        @Override
        public void execute(@NonNull String script) {
            if (!destroyed) {
                webView.evaluateJavascript(script, null);
            }
        }

        @Nullable
        @Override
        public String getUrl() {
            return webView.getUrl();
        }

        @NonNull
        @Override
        public Context getContext() {
            return webView.getContext();
        }
    };

    static {
        new Lazy() {
            @Override
            public final Object create() {
                return new UrlProcessor();
            }
        };
        new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        contentTypePattern = Pattern.compile("^([^,;]+)(;\\s*charset\\s*=([^=,;]+))?.*$");
        articleCommentIds = new WeakHashMap<>();
        Base64.decode("UklGRhoAAABXRUJQVlA4TA0AAAAvAAAAEAcQERGIiP4HAA==", 0);
        idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60L);
    }

    /**
     * Builds the view tree and adds it to container at once, so container must already belong to
     * an Activity; if none is found a NullPointerException is thrown before any WebView is
     * created.
     */
    @SuppressLint("AddJavascriptInterface")
    public WebViewTab(@NonNull ViewGroup container, @NonNull Browser.Type type, Browser.Mode privacyMode) {
        // History starts empty, with sessionId and currentIndex at -1, until restoreHistory or
        // syncNavigation fills it.
        NavigationHistory history = new NavigationHistory();
        history.entries = new SparseArray<>();
        history.sessionId = -1;
        history.currentIndex = -1;
        navigationHistory = history;
        FeedConfig.FeedConfigFlag flag = FeedConfig.FeedConfigFlag.ENABLE_NATIVE_CONTENT_ON_ORIGINAL_MODE_PAGE;
        nativeContentEnabled = flag.isEnabled(FeedConfig.PREFS);
        this.type = type;
        this.privacyMode = privacyMode;
        Activity activity = ViewUtils.getActivity(container);
        if (activity == null) {
            throw new NullPointerException("Can't get Activity from container view");
        }
        this.activity = activity;
        Context context = container.getContext();
        // The TabWebView is given this tab, and the clients installed below write into its drawing
        // flags and history counters.
        webView = new TabWebView(context, this);
        // The tab's view in the page's container: the web view and, below it, the page's footer
        // (comments, related articles), scrolling together.
        webViewContainer = new WebViewContainer(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webViewContainer.footer = new FrameLayout(context);
        column.addView(webViewContainer.footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webViewContainer.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The reader's progress through the page: the share of the web page (all above the footer) scrolled into sight, in percent.
        webViewContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            // The footer's top is the height of the web content, so the percentage is the content
            // bottom reached; e.g. scrollY 400 in an 800-pixel viewport over 2000 pixels of page
            // gives 60. The pageHeight check skips the division before layout, and the cap keeps
            // scrolling into the footer at 100.
            int pageHeight = webViewContainer.footer.getTop();
            if (listener != null && pageHeight > 0) {
                listener.onPageScroll(Math.min(100F, 100F * (y + v.getHeight()) / pageHeight));
            }
        });
        // rootView is what setVisible shows and hides and what destroy removes from its parent.
        rootView = webViewContainer;
        container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ExecutorService executor = WebViewInitializer.executor;
        Handler handler = ThreadUtils.mainHandler;
        WebViewUtils.prepare(webView);
        // A process-wide flag, so only the first tab created runs the WebView initialisation; it
        // is set before init is called.
        if (!WebViewInitializer.initialized) {
            WebViewInitializer.initialized = true;
            WebViewInitializer.init(App.appContext, WebViewInitializer.config, false, 0);
        }
        Browser.Mode privateMode = Browser.Mode.Private;
        // Only non-private tabs get a password manager, and only they save form data.
        if (privacyMode != privateMode) {
            passwordFiller = new PasswordManager(new PasswordFillerCallback());
        }
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        // Text autosizing is set only on a Chromium-based WebView.
        if (WebViewUtils.isChromiumWebView()) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        settings.setDisplayZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        // Mode 2 is WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE.
        settings.setMixedContentMode(2);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        settings.setPluginState(WebSettings.PluginState.OFF);
        settings.setLightTouchEnabled(false);
        // With multiple windows off, pages cannot open windows, and onCreateWindow returns false
        // as well.
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setDomStorageEnabled(true);
        settings.setNeedInitialFocus(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // Older WebViews get a page cache of 10 through reflection; any failure there, such as the
        // method being absent, is swallowed and construction goes on.
        if (!WebViewUtils.isChromiumWebView()) {
            Class[] parameterTypes = {int.class};
            Object[] arguments = {10};
            try {
                ReflectionUtils.invoke(settings, "setPageCacheCapacity", parameterTypes, arguments);
            } catch (Throwable ignored) {
            }
        }
        WebViewUtils.applyDefaults(webView);
        webView.getSettings().setGeolocationDatabasePath(WebViewUtils.geolocationDatabasePath);
        settings.setSaveFormData(privacyMode != privateMode);
        settings.setSavePassword(false);
        // Runs after the defaults so the user agent is built from the WebView's own default
        // string, and JavaScript and geolocation follow the app settings.
        applyWebSettings();
        webView.setDownloadListener(new TabDownloadListener(this));
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // JavaScript interfaces are added before any URL is loaded, so they are present from the
        // first page; each object is reachable from page script under the name given.
        jsBridge = new JsBridge();
        webView.addJavascriptInterface(new NewsfeedJsInterface(new ReaderModeCallback()), "ReaderModeArticlePage");
        webView.addJavascriptInterface(new FreeDataJsInterface(context), "FreeData");
        SocialJsInterface socialInterface = new SocialJsInterface(this);
        webView.addJavascriptInterface(socialInterface, "opera_social");
        webView.addJavascriptInterface(new NewsHubJsInterface(this), "news_hub");
        WebAppJsInterface webAppInterface = new WebAppJsInterface(socialInterface);
        webView.addJavascriptInterface(webAppInterface, "news_data_h5");
        newsDataListener = webAppInterface.marker;
        webView.addJavascriptInterface(new TabHolder(this), "operamini_clientInfoJsApi");
        webView.addJavascriptInterface(new UcSdkJsInterface(), "ucMobileSdk");
        // Registers the text size, fullscreen and proxy timing subscribers; destroy unregisters
        // them.
        EventDispatcher2.register(jsBridge);
        webViewHelper = new WebViewHelper(webView);
    }

    public static boolean isOfflinePage(String url) {
        boolean fileUrl = URLUtil.isFileUrl(url);
        boolean result = false;
        File file;
        if (fileUrl) {
            file = new File(url.substring(7));
        } else {
            Lazy<Pattern> pattern = NewsUrlUtils.urlPattern;
            if (url != null && url.startsWith("content://com.news.app.global.es.compressedwebviewarchive")) {
                file = new File(url.substring(57));
            } else {
                if (!NewsUrlUtils.isOfflineHtmlUrl(url)) {
                    return result;
                }
                file = new File(url.substring(44));
            }
        }
        // Canonical form resolves ".." and links, so a path that only appears to be in an allowed
        // folder is compared by where it really lies.
        try {
            String parent = file.getCanonicalFile().getParent();
            if (!StorageLocations.Downloads.getPath().equals(parent)
                    && !OfflineHtmlProvider.getDirectory().equals(parent)) {
                return result;
            }
            result = true;
        } catch (IOException ignored) {
        }
        return result;
    }

    /**
     * Builds the agent string for a mode: MOBILE and TABLET differ only by " Mobile" before
     * "Safari", DESKTOP claims a Linux desktop, and any other mode returns null, which
     * WebSettings.setUserAgentString treats as the WebView default.
     */
    @Nullable
    public static String buildUserAgent(@NonNull String defaultAgent, @NonNull SettingsManager.UserAgent uaMode) {
        String[] tokens = userAgentTokens;
        String chromePart = "";
        // Tokens are parsed once; a default agent with none of the expected parts yields WebKit
        // "534.24", Version "4.01", no Chrome part and an empty suffix.
        if (tokens == null) {
            userAgentTokens = new String[4];
            Matcher webkitMatcher = Pattern.compile("AppleWebKit/([\\d\\.]+)").matcher(defaultAgent);
            if (webkitMatcher.find()) {
                userAgentTokens[0] = webkitMatcher.group(1);
            } else {
                userAgentTokens[0] = "534.24";
            }
            Matcher versionMatcher = Pattern.compile("(Version|Release)/([\\d\\.]+)").matcher(defaultAgent);
            if (versionMatcher.find()) {
                userAgentTokens[1] = versionMatcher.group(2);
            } else {
                userAgentTokens[1] = "4.01";
            }
            Matcher chromeMatcher = Pattern.compile("Chrome/([\\d\\.]+)").matcher(defaultAgent);
            if (chromeMatcher.find()) {
                userAgentTokens[2] = chromeMatcher.group(1);
                userAgentTokens[3] = "; wv";
            } else {
                userAgentTokens[3] = "";
            }
        }
        // The Chrome part appears only if the first parsed agent had a Chrome token, in the form "
        // Chrome/<version>".
        if (userAgentTokens[2] != null) {
            chromePart = " Chrome/" + userAgentTokens[2];
        }
        SettingsManager.UserAgent mobile = SettingsManager.UserAgent.MOBILE;
        if (uaMode != mobile && uaMode != SettingsManager.UserAgent.TABLET) {
            if (uaMode == SettingsManager.UserAgent.DESKTOP) {
                String[] agentTokens = userAgentTokens;
                String webkitVersion = agentTokens[0];
                return "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/" + webkitVersion + " (KHTML, like Gecko) Version/"
                        + agentTokens[1] + chromePart + " Safari/" + webkitVersion + " OPR/12.8.2254.77141";
            }
            return null;
        }
        // Empty build fields fall back: release to "2.2", model and build id to "Unknown".
        String release = Build.VERSION.RELEASE;
        String androidVersion = TextUtils.isEmpty(release) ? "2.2" : release;
        String model = Build.MODEL;
        String deviceModel = TextUtils.isEmpty(model) ? "Unknown" : model;
        String buildId = Build.ID;
        String deviceBuild = !TextUtils.isEmpty(buildId) ? buildId : "Unknown";
        String userAgentFormat = uaMode == mobile
                ? "Mozilla/5.0 (Linux; U; Android %s; %s Build/%s%s) AppleWebKit/%s (KHTML, like Gecko) Version/%s%s Mobile Safari/%s OPR/%s"
                : "Mozilla/5.0 (Linux; U; Android %s; %s Build/%s%s) AppleWebKit/%s (KHTML, like Gecko) Version/%s%s Safari/%s OPR/%s";
        String[] agentTokens = userAgentTokens;
        String webViewSuffix = agentTokens[3];
        String webkitVersion = agentTokens[0];
        return String.format(userAgentFormat, androidVersion, deviceModel, deviceBuild, webViewSuffix, webkitVersion,
                agentTokens[1], chromePart, webkitVersion, "12.8.2254.77141");
    }

    /**
     * Writes one "MAIN <code> <url> <navigationId>" line to the proxy log, and only when a proxy
     * exists and the URL is http or https.
     */
    public static void reportNavigation(String url, Browser.UrlOrigin loadType, int navigationId) {
        TurboProxy proxy = TurboManager.getInstance().proxy;
        if (proxy != null) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String reportedUrl;
            // The logged URL is scheme and host, plus the port only when it differs from the
            // default (80 for http, 443 for https).
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                reportedUrl = null;
            } else {
                reportedUrl = uri.getScheme() + "://" + uri.getHost();
                int port = uri.getPort();
                boolean httpsCompression = AppSettings.getInstance().getBoolean("https_compression");
                boolean isHttps = uri.getScheme().equals("https");
                int httpsPort = 443;
                if (port < 0 && isHttps) {
                    port = 443;
                }
                if (port >= 0 && port != (!isHttps ? 80 : httpsPort)) {
                    reportedUrl = reportedUrl + ":" + port;
                }
                String encodedPath = uri.getEncodedPath();
                if (TextUtils.isEmpty(encodedPath)) {
                    encodedPath = "/";
                }
                // Path and query are kept for http, and for https only when the https_compression
                // setting is on; e.g. an https page with a path and query logs just its scheme,
                // host and any non-default port. An empty path becomes "/".
                if (httpsCompression || !isHttps) {
                    reportedUrl = reportedUrl + encodedPath;
                    if (uri.getEncodedQuery() != null) {
                        reportedUrl = reportedUrl + "?" + uri.getEncodedQuery();
                    }
                }
            }
            if (reportedUrl != null) {
                // Each listed UrlOrigin ordinal maps to a fixed numeric code; a null origin or an
                // unlisted ordinal logs 0.
                int typeCode = 0;
                if (loadType != null) {
                    switch (loadType.ordinal()) {
                        case 0:
                            typeCode = 101;
                            break;
                        case 1:
                            typeCode = 115;
                            break;
                        case 2:
                            typeCode = 103;
                            break;
                        case 3:
                            typeCode = 104;
                            break;
                        case 4:
                            typeCode = 107;
                            break;
                        case 5:
                            typeCode = 99;
                            break;
                        case 7:
                        case 8:
                            typeCode = 78;
                            break;
                        case 11:
                            typeCode = 83;
                            break;
                        case 12:
                            typeCode = 84;
                            break;
                        case 13:
                            typeCode = 120;
                            break;
                        case 14:
                            typeCode = 114;
                            break;
                        case 17:
                            typeCode = 110;
                            break;
                        case 19:
                            typeCode = 88;
                            break;
                        default:
                            break;
                    }
                }
                proxy.log("MAIN " + typeCode + " " + reportedUrl + " " + navigationId);
            }
        }
    }

    /**
     * Matches the WebView's back/forward list against navigationHistory, then tells the listener
     * of a new commit. With the same navigation id and URL as last time it only pushes the title,
     * and only if isTitleUpdate; an empty list does nothing.
     */
    public static void syncNavigation(WebViewTab tab, boolean isTitleUpdate) {
        WebView webView = tab.webView;
        WebBackForwardList list = webView.copyBackForwardList();
        if (list.getSize() != 0) {
            WebHistoryItem currentItem = list.getCurrentItem();
            String url = currentItem.getUrl();
            String originalUrl = webView.getOriginalUrl();
            NavigationState state = tab.navigationState;
            // The offline URL is the current one if it is an offline page, else the offlinePageUrl
            // kept from the last finish; with neither, onlineUrl is cleared so hasPendingUrl turns
            // false. The lookups run on executors and report back to state through their
            // callbacks.
            lookup: {
                String offlineUrl;
                if (isOfflinePage(url)) {
                    offlineUrl = url;
                } else {
                    offlineUrl = state.offlinePageUrl;
                    if (offlineUrl == null) {
                        state.onlineUrl = null;
                        break lookup;
                    }
                }
                if (NewsUrlUtils.isOfflineHtmlUrl(offlineUrl)) {
                    ArchiveIndex index = ArchiveIndex.getInstance();
                    ValueDispatcher callback = new ValueDispatcher(state, 4);
                    ArchiveLookupTask task = new ArchiveLookupTask(index, offlineUrl, callback, 0);
                    index.executor.submit(task);
                } else {
                    ListenerHub hub = ListenerHub.getInstance();
                    ActionCallback2 callback = new ActionCallback2(state, 2);
                    DbRunnable task = new DbRunnable(hub, offlineUrl, callback, 1);
                    hub.executor.submit(task);
                }
            }
            NavigationHistory history = tab.navigationHistory;
            // Drops entries past the end of the list; e.g. keys 0..4 with a list of size 3 loses
            // keys 4 and 3, as after going back and then opening a new page.
            if (history.entries.size() != 0) {
                SparseArray<NavigationHistory.Entry> entries = history.entries;
                SparseArray<NavigationHistory.Entry> remaining;
                for (int key = entries.keyAt(entries.size() - 1); key >= list.getSize();
                        key = remaining.keyAt(remaining.size() - 1)) {
                    history.entries.remove(key);
                    remaining = history.entries;
                }
                // Checks whether the WebView dropped its oldest item: the list has more than 2
                // items, is no longer than history, and the current item is last. Item i of the
                // list is compared with history entry i+1; e.g. history A,B,C,D and list B,C,D,E
                // match, so history becomes B,C,D at keys 0..2 and E is added at 3.
                if (list.getSize() > 2 && list.getSize() <= history.entries.size()
                        && list.getCurrentIndex() == list.getSize() - 1) {
                    String previousUrl = null;
                    int index = 0;
                    boolean allSame = true;
                    while (true) {
                        if (index >= list.getSize() - 1) {
                            if (allSame) {
                                break;
                            }
                            // Drop the oldest entry and shift the remaining ones down by one.
                            int size = history.entries.size();
                            SparseArray<NavigationHistory.Entry> shifted = new SparseArray<>(size);
                            for (int i = 1; i < size; i++) {
                                int key = history.entries.keyAt(i);
                                shifted.append(key - 1, history.entries.get(key));
                            }
                            history.entries = shifted;
                            history.addEntry(list.getCurrentItem(), list.getCurrentIndex());
                            break;
                        }
                        SparseArray<NavigationHistory.Entry> currentEntries = history.entries;
                        int next = index + 1;
                        NavigationHistory.Entry entry = currentEntries.get(next);
                        String entryUrl = entry != null ? entry.url : null;
                        WebHistoryItem itemAtIndex = list.getItemAtIndex(index);
                        String itemUrl;
                        if (itemAtIndex != null) {
                            itemUrl = itemAtIndex.getUrl();
                        } else {
                            itemUrl = null;
                        }
                        // A mismatch means the lists were not shifted, so history is left as it
                        // is.
                        if (!TextUtils.equals(itemUrl, entryUrl)) {
                            break;
                        }
                        // If every compared URL is the same, the match proves nothing, so no shift
                        // is made.
                        if (allSame && previousUrl != null && !previousUrl.equals(itemUrl)) {
                            allSame = false;
                        }
                        previousUrl = itemUrl;
                        index = next;
                    }
                }
            }
            WebHistoryItem item = list.getCurrentItem();
            // A new current index adds an entry unless that slot already has the same URL; at the
            // same index the slot's URL is updated in place, which keeps its navigation id through
            // redirects.
            if (history.currentIndex != list.getCurrentIndex()) {
                NavigationHistory.Entry entry = history.entries.get(list.getCurrentIndex());
                if (entry == null || !entry.url.equals(item.getUrl())) {
                    history.addEntry(item, list.getCurrentIndex());
                }
                history.currentIndex = list.getCurrentIndex();
            } else {
                history.entries.get(list.getCurrentIndex()).url = item.getUrl();
            }
            int navigationId = history.getNavigationId(list.getCurrentItem(), list.getCurrentIndex());
            String title;
            // Offline pages take their title from pageTitle set by onReceivedTitle, not from the
            // history item.
            if (isOfflinePage(originalUrl)) {
                title = tab.pageTitle;
            } else {
                title = currentItem.getTitle();
            }
            // A new navigation id saves the typed URL and commits. The same id with a different
            // URL commits again but keeps the earlier lastTypedUrl. The same id and URL only
            // updates the title.
            if (tab.lastNavigationId != navigationId) {
                tab.lastTypedUrl = tab.typedUrl;
            } else if (url.equals(tab.lastUrl)) {
                if (isTitleUpdate) {
                    tab.listener.setTitle(title);
                }
                return;
            }
            // typedUrl is cleared at the commit, so only the navigation that was typed is reported
            // as typed.
            tab.typedUrl = null;
            tab.progressTracker.navigationCommitted = true;
            tab.listener.onNavigationCommitted(url, originalUrl, tab.lastTypedUrl, title, tab.errorCode != 0, navigationId);
            tab.reportUrl(url);
            tab.lastNavigationId = navigationId;
            tab.lastUrl = url;
        }
    }

    /**
     * Runs whenever loading or offline state changes: once nothing is pending, a tab allowed to
     * idle is paused 400 ms later by idleTask, which checks again before pausing.
     */
    public static void onNavigationChanged(WebViewTab tab) {
        if (!tab.isNavigationPending() && tab.resumeAllowed) {
            IdlePauseTask task = tab.idleTask;
            tab.webView.postDelayed(task, 400L);
        }
        // While a navigation is pending, both ad bars get the current article URL.
        if (tab.isNavigationPending()) {
            tab.bindAdSection(tab.topAdBar);
            tab.bindAdSection(tab.bottomAdBar);
            ArticleData data = getArticleData(tab.listener.getBrowserPage());
            if (data != null) {
                String type = data.type;
                TopNewsPrompt prompt = TopNewsPrompt.INSTANCE;
                // The top-news prompt event is posted only for a "top_news" article, when the
                // prompt is enabled and has never been shown according to its preferences.
                if ("top_news".equals(type) && TopNewsPrompt.isEnabled()
                        && !TopNewsPrompt.prefs.getBoolean("prompt_ever_shown", false)) {
                    EventDispatcher2.post(new TopNewsPrompt.ShowEvent());
                }
            }
        }
        tab.updateAdSections();
    }

    /**
     * SECURE needs a certificate whose common name has raised no SSL error and a URL with no
     * insecure resources recorded; plain http pages have no certificate, so they show as UNSECURE.
     */
    public static void updateSecurityState(WebViewTab tab, WebView view) {
        SslCertificate certificate = view.getCertificate();
        boolean secure = false;
        if (certificate != null) {
            String cName = certificate.getIssuedTo().getCName();
            if (!badCertNames.contains(cName) && !insecureHttpsUrls.contains(view.getUrl())) {
                secure = true;
            }
        }
        tab.listener.setSecurityState(secure ? BrowserView.SecurityLevel.SECURE : BrowserView.SecurityLevel.UNSECURE);
    }

    /**
     * Returns the tab's current article, else its fallback article, else null.
     */
    @Nullable
    public static ArticleData getArticleData(@NonNull BrowserTab browserTab) {
        ArticleData data = browserTab.getCurrentArticle();
        return data == null ? browserTab.getFallbackArticle() : data;
    }

    /**
     * Adds a style element with the given id to the page head; the CSS is escaped for a
     * single-quoted JavaScript string, while id is inserted as is and so must not contain a quote.
     * The block braces keep the let variable from clashing with page script.
     */
    public final void injectStyle(@NonNull String id, @NonNull String css) {
        String script = "{let styleElement = document.createElement('style');styleElement.type = 'text/css';styleElement.id = '"
                + id + "';styleElement.textContent = '" + JsStringEscaper.INSTANCE.escape(css)
                + "';document.head.appendChild(styleElement);}";
        webView.evaluateScript(script);
    }

    /**
     * Pending means a page load is in progress or the tab is in offline state.
     */
    public final boolean isNavigationPending() {
        return webViewClient.pageLoading || navigationState.offline;
    }

    /** Lists the articles related to article in the footer; they load when the reader's progress event comes. */
    public final void showRelatedArticles(@NonNull NewsArticle article) {
        // The list is built and added to the footer once per tab; later calls reuse it.
        if (relatedArticles == null) {
            relatedArticles = new RelatedArticlesAdapter();
            StartPageRecyclerView list = new StartPageRecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new StartPageBaseAdapter(relatedArticles, relatedArticles.getViewHolderFactory(),
                    new BinderRegistry(new DefaultLayoutProvider(), list.getRegularItemsMarginsController(), null)));
            ((ViewGroup) webViewContainer.footer).addView(list);
            new FlagUpdater(relatedArticles).accept(true);
        }
        // A different article clears the old items and resets loading; the same article object
        // changes nothing.
        if (relatedArticles.article != article) {
            relatedArticles.clearItems(true);
            relatedArticles.article = article;
            relatedArticles.loading = false;
            relatedArticles.setBusRegistered(true);
        }
    }

    /**
     * Only on a native article page does the bar get the insta URL, or the article URL when that
     * is empty.
     */
    public final void bindAdSection(@Nullable ArticleAdBar adBar) {
        if (adBar == null) {
            return;
        }
        ArticleData data = getArticleData(listener.getBrowserPage());
        if (data != null && isNativeArticle()) {
            adBar.setUrl(StringUtils.firstNonEmpty(data.instaUrl, data.articleUrl));
        }
    }

    @Override
    public final void reload() {
        // The ad requests lose their callback before the section is cancelled, so a late response
        // has nothing to call.
        errorCode = 0;
        ArticleAdBar topBar = topAdBar;
        if (topBar != null) {
            topBar.hide();
            PageAdSection section = topBar.adSection;
            if (section != null) {
                AdLoader.Request request = topBar.request;
                if (request != null) {
                    request.callback = null;
                }
                section.cancel();
            }
        }
        ArticleAdBar bottomBar = bottomAdBar;
        if (bottomBar != null) {
            bottomBar.hide();
            PageAdSection section = bottomBar.adSection;
            if (section != null) {
                AdLoader.Request request = bottomBar.request;
                if (request != null) {
                    request.callback = null;
                }
                section.cancel();
            }
        }
        WebViewContainer container = this.webViewContainer;
        // offset is the scroll position where the page bottom meets the viewport bottom; e.g.
        // footer top 3000 and height 800 give 2200, so a view scrolled to 2500 in the footer goes
        // back to 2200. Pages shorter than the viewport go to 0.
        int offset = container.footer.getTop() - container.getHeight();
        if (offset < container.getScrollY()) {
            container.scrollTo(0, Math.max(offset, 0));
        }
        // A URL comes back only when saved history existed but the WebView could not take it; that
        // page is then loaded fresh and reload stops here.
        String restoredUrl = restoreSavedState(-1);
        if (restoredUrl != null) {
            loadUrl(restoredUrl, null, Browser.UrlOrigin.UiLink);
            return;
        }
        // reloadRequested makes the next onPageStarted time this load without counting it as
        // fresh.
        reloadRequested = true;
        loadTypeRef = Browser.UrlOrigin.Reload;
        Object registry = PageLoadTracker.REGISTRY;
        webView.getUrl();
        int nextInt = random.nextInt();
        pageAnalytics = new PageLoadTracker(nextInt);
        pendingLoadTime = -1L;
        applyTextZoom();
        // When the online version of an offline page is known, that URL is loaded instead, unless
        // the WebView shows an offline HTML URL.
        if (hasPendingUrl() && !NewsUrlUtils.isOfflineHtmlUrl(webView.getUrl())) {
            stopLoading();
            NavigationState state = this.navigationState;
            String onlineUrl = state.onlineUrl;
            state.update(null, isOfflinePage(onlineUrl));
            webView.loadUrl(onlineUrl);
        } else if (!restoringState) {
            stopLoading();
            webView.reload();
        }
        loadRequested = true;
        // On a native article with comments enabled, the comment list reloads along with the page.
        if (isNativeArticle()) {
            ArticleAdBar adBar = bottomAdBar;
            if (adBar != null && CommentsFeature.isEnabled()) {
                CommentListController comments = adBar.comments;
                if (comments != null) {
                    comments.refresh(null);
                }
            }
        }
    }

    /**
     * Sends the URL to the listener as the page's address, except for http URLs with an explicit
     * port 443; e.g. http on port 443 is skipped, https on port 443 is passed on.
     */
    public final void reportUrl(String url) {
        URL parsed = UrlUtils.toUrl(url);
        if (parsed != null && parsed.getPort() == 443 && "http".equals(parsed.getProtocol())) {
            return;
        }
        listener.updateNormalizedUrl(url);
    }

    /**
     * Starts a new load; an empty or null URL is ignored.
     */
    public final void loadUrl(@NonNull String url, @Nullable String pageUrl, @NonNull Browser.UrlOrigin loadType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("content://com.news.app.global.es.compressedwebviewarchive")) {
            File file = new File(StorageLocations.Downloads.getPath());
            try {
                file = file.getCanonicalFile();
            } catch (IOException ignored) {
            }
            if (!file.isDirectory() || !file.canRead()) {
                file = null;
            }
            if (file != null && url.startsWith(file.getAbsolutePath(), 57)) {
                url = url.replace("content://com.news.app.global.es.compressedwebviewarchive", "file://");
            }
        }
        errorCode = 0;
        stopLoading();
        ArticleAdBar topBar = topAdBar;
        if (topBar != null) {
            topBar.hide();
            PageAdSection section = topBar.adSection;
            if (section != null) {
                AdLoader.Request request = topBar.request;
                if (request != null) {
                    request.callback = null;
                }
                section.cancel();
            }
        }
        ArticleAdBar bottomBar = bottomAdBar;
        if (bottomBar != null) {
            bottomBar.hide();
            PageAdSection section = bottomBar.adSection;
            if (section != null) {
                AdLoader.Request request = bottomBar.request;
                if (request != null) {
                    request.callback = null;
                }
                section.cancel();
            }
        }
        WebViewContainer container = this.webViewContainer;
        int offset = container.footer.getTop() - container.getHeight();
        if (offset < container.getScrollY()) {
            container.scrollTo(0, Math.max(offset, 0));
        }
        // These must be set after stopLoading, which clears them; pendingStart TRUE lets the next
        // onPageStarted run fully, and the autofill URL is moved to autofillUrl there.
        WebViewClientImpl client = this.webViewClient;
        client.pendingStart = Boolean.TRUE;
        client.pendingAutofillUrl = pageUrl;
        // Any saved history is applied or dropped first, so it cannot later replace this load.
        restoreSavedState(-1);
        typedUrl = loadType == Browser.UrlOrigin.Typed ? url : null;
        NavigationState state = this.navigationState;
        state.update(null, isOfflinePage(url));
        this.loadTypeRef = loadType;
        lastLoadType = loadType;
        applyTextZoom();
        int nextInt = random.nextInt();
        pageAnalytics = new PageLoadTracker(nextInt);
        pendingLoadTime = -1L;
        loadRequested = true;
        newsDataListener.setCurrentUrl(url);
        // Offline pages load as is, with no pending URI, and their URL goes to the listener at
        // once; other pages wait for onPageStarted to report theirs.
        if (isOfflinePage(url)) {
            this.webViewClient.pendingUri = null;
            webView.loadUrl(url);
            reportUrl(url);
        } else {
            if (url.indexOf(':') == -1) {
                url = "http://".concat(url);
            }
            this.webViewClient.pendingUri = Uri.parse(url);
            // The navigation id logged is the random id of the new tracker, so proxy timing events
            // can be matched to this load.
            reportNavigation(url, loadType, nextInt);
            webView.loadUrl(url);
        }
    }

    /**
     * resumeAllowed is cleared even when already paused; the rest runs once until setVisible
     * resumes the view.
     */
    public final void pause() {
        resumeAllowed = false;
        if (paused) {
            return;
        }
        paused = true;
        webView.onPause();
        // Forced, so any running video timing ends now and its VIDEO_STOP event is posted.
        webViewClient.checkVideoTimeout(true);
    }

    /**
     * Tears the tab down once; later calls return at once, and scriptExecutor stops running
     * scripts because destroyed is set.
     */
    public final void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        WebViewContainer container = this.webViewContainer;
        int offset = container.footer.getTop() - container.getHeight();
        if (offset < container.getScrollY()) {
            container.scrollTo(0, Math.max(offset, 0));
        }
        ArticleAdBar topBar = topAdBar;
        if (topBar != null) {
            topBar.destroy();
            topAdBar = null;
        }
        if (relatedArticles != null) {
            relatedArticles.onDestroy();
            relatedArticles = null;
        }
        ArticleAdBar bottomBar = bottomAdBar;
        if (bottomBar != null) {
            bottomBar.destroy();
            bottomAdBar = null;
        }
        PageAdController comments = commentBar;
        if (comments != null) {
            PageAdController.PageEventListener eventHandler = comments.eventListener;
            if (eventHandler != null) {
                EventDispatcher2.unregister(eventHandler);
                comments.eventListener = null;
            }
            comments.adState = null;
            PageAdSection section = comments.adSection;
            if (section != null) {
                section.destroy();
                comments.adSection = null;
            }
            comments.recyclerView.setAdapter(null);
            commentBar = null;
        }
        PasswordManager filler = passwordFiller;
        if (filler != null) {
            EventDispatcher2.unregister(filler.eventHandler);
            passwordFiller = null;
        }
        // The WebView leaves the view tree and gets plain clients and no download listener first,
        // so no callback reaches this half-destroyed tab.
        TabWebView view = this.webView;
        ViewUtils.removeFromParent(view);
        ViewUtils.removeFromParent(rootView);
        view.setWebViewClient(defaultViewClient);
        view.setWebChromeClient(defaultChromeClient);
        view.setDownloadListener(null);
        EventDispatcher2.unregister(jsBridge);
        stopLoading();
        // Queued runnables are removed from the view and the list emptied; a runnable that runs
        // later finds itself gone from the list and does nothing.
        ArrayList list = pendingRunnables;
        for (MessageRunnable runnable : (ArrayList<MessageRunnable>) list) {
            view.removeCallbacks(runnable);
        }
        list.clear();
        // WebView.destroy is posted to the main thread, after the current work there has run.
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public final void run() {
                WebViewTab tab = WebViewTab.this;
                tab.resumeAllowed = false;
                TabWebView tabWebView = tab.webView;
                tabWebView.removeAllViews();
                tabWebView.destroy();
            }
        });
    }

    /**
     * A null key reapplies everything; only geolocation, javascript and user_agent changes reapply
     * settings, and any other key, ad blocking included, is ignored.
     */
    public final void onSettingChanged(@Nullable String key) {
        if (key == null) {
            applyWebSettings();
            return;
        }
        switch (key) {
            case "obml_ad_blocking":
                break;
            case "geolocation":
            case "javascript":
            case "user_agent":
                applyWebSettings();
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the tab; showing first applies any saved history so the restored page starts
     * loading.
     */
    public final void setVisible(boolean shown) {
        TurboManager.setTabVisible(this, shown);
        if (shown) {
            restoreSavedState(-1);
        }
        rootView.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        // A shown tab resumes if paused and may not idle-pause. A hidden tab still loading may
        // pause once the load ends; one that is idle pauses now.
        if (shown) {
            resumeAllowed = false;
            if (this.paused) {
                this.paused = false;
                webView.onResume();
            }
        } else if (isNavigationPending()) {
            resumeAllowed = true;
        } else {
            pause();
        }
        // Video in the ad bars resumes and pauses with the tab.
        ArticleAdBar topBar = topAdBar;
        if (topBar != null) {
            FeedPresenter2 playback = topBar.playback;
            if (playback != null) {
                if (shown) {
                    playback.resume();
                } else {
                    playback.pause();
                }
            }
        }
        ArticleAdBar bottomBar = bottomAdBar;
        if (bottomBar != null) {
            FeedPresenter2 playback = bottomBar.playback;
            if (playback != null) {
                if (shown) {
                    playback.resume();
                } else {
                    playback.pause();
                }
            }
        }
        PageAdController comments = commentBar;
        if (comments != null) {
            PageAdSection section = comments.adSection;
            if (section != null) {
                section.load(null);
            }
        }
        visible = shown;
        if (shown) {
            ThreadUtils.postToMainThread(new RunnableTask(this, 13));
        }
    }

    /**
     * Fills navigationHistory and savedState from the stored tab state without loading anything;
     * setVisible, loadUrl or reload apply it later through restoreSavedState.
     */
    public final void restoreHistory(TabState tabState, int sessionId) {
        NavigationHistory history = navigationHistory;
        history.sessionId = sessionId;
        NavigationHistoryState state = tabState.entries;
        history.currentIndex = state.getCurrentIndex();
        int size = state.size();
        ArrayList list = new ArrayList<>(size);
        for (int i = 0; i < state.size(); i++) {
            HistoryEntry page = tabState.getEntry(i);
            int id = page.getId();
            String url = page.getUrl();
            if (url.indexOf(':') == -1) {
                url = "http://".concat(url);
            }
            String title = page.getTitle();
            byte[] pageState = page.getState();
            list.add(new SimpleHistoryEntry(id, url, pageState, title));
            history.entries.append(i, new NavigationHistory.Entry(url, id));
        }
        int currentIndex = state.getCurrentIndex();
        savedState = new MutableHistory(currentIndex, list);
    }

    /**
     * The font scale is turned into a percent and truncated; e.g. 1.25 gives 125. The setting is
     * written only when it differs.
     */
    public final void applyTextZoom() {
        int textZoom = (int) (BrowserFontSettings.getTextScale() * 100.0F);
        WebView view = this.webView;
        if (view.getSettings().getTextZoom() != textZoom) {
            view.getSettings().setTextZoom(textZoom);
        }
    }

    /**
     * Shows or hides the ad bars and comment ads for the current state; it does nothing after
     * destroy.
     */
    public final void updateAdSections() {
        if (destroyed) {
            return;
        }
        String articleUrl = getArticleUrl();
        ArticleData data = getArticleData(listener.getBrowserPage());
        // The top bar needs both article data and an article URL matching the page.
        if (data != null && !TextUtils.isEmpty(articleUrl)) {
            ArticleAdBar topBar = topAdBar;
            if (topBar != null) {
                topBar.setArticle(data);
                topAdBar.show();
                topAdBar.setUrl(articleUrl);
            }
        } else {
            ArticleAdBar topBar = topAdBar;
            if (topBar != null) {
                topBar.hide();
            }
        }
        // The bottom bar needs a native article and either a page on screen or a tab with no load
        // requested or pending; it is shown only while the tab is visible.
        if (data != null && (pageCommitted || !loadRequested && !isNavigationPending()) && isNativeArticle()) {
            ArticleAdBar bottomBar = bottomAdBar;
            if (bottomBar != null) {
                bottomBar.setArticle(data);
                bottomAdBar.setUrl(StringUtils.firstNonEmpty(data.instaUrl, data.articleUrl));
                if (visible) {
                    bottomAdBar.show();
                } else {
                    bottomAdBar.hide();
                }
            }
        } else {
            ArticleAdBar bottomBar = bottomAdBar;
            if (bottomBar != null) {
                bottomBar.hide();
            }
        }
        if (data != null) {
            PageAdController comments = commentBar;
            if (comments != null) {
                String url = StringUtils.firstNonEmpty(data.instaUrl, data.articleUrl);
                PageAdSection section = comments.adSection;
                if (section != null && comments.adState != null) {
                    // Scans for any filled item; if one is found nothing is done. If none is
                    // filled and nothing is loading, the section gets the article URL and loads,
                    // and an empty section loads too.
                    Iterator<AdSectionItem> iterator = section.items.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            if (comments.adSection.isLoading()) {
                                return;
                            }
                            comments.adState.url = url;
                            comments.adSection.load(null);
                            return;
                        }
                    } while (!iterator.next().filled);
                }
            }
        }
    }

    /**
     * Resets the current load's timing and start state, stops the WebView, finishes the progress
     * bar and cancels the watchdog timeout.
     */
    public final void stopLoading() {
        WebViewClientImpl client = this.webViewClient;
        client.loadStartTime = 0L;
        client.pendingStart = null;
        client.pendingAutofillUrl = null;
        webView.stopLoading();
        progressTracker.finish();
        browserContext.loadWatchdog.timeoutTask.cancel();
    }

    /**
     * Moves the bottom bar's comment listeners from the old toolbar to this one; the same toolbar
     * changes nothing.
     */
    public final void bindCommentToolBar(@NonNull FeedNewsCommentToolBar toolBar) {
        ArticleAdBar adBar = bottomAdBar;
        if (adBar == null) {
            return;
        }
        CommentListController comments = adBar.comments;
        if (comments != null) {
            FeedNewsCommentToolBar current = comments.toolBar;
            if (current != toolBar) {
                EditCommentListener commentListener = comments.editListener;
                if (current != null) {
                    EditCommentLayout editCommentLayout = current.getEditCommentLayout();
                    editCommentLayout.commentListeners.remove(comments);
                    editCommentLayout.articleListeners.remove(commentListener);
                    comments.toolBar = null;
                }
                comments.toolBar = toolBar;
                EditCommentLayout editCommentLayout = toolBar.getEditCommentLayout();
                editCommentLayout.commentListeners.add(comments);
                // The article listener is told the toolbar's article only when it was newly added,
                // so it does not hear the same article twice.
                if (editCommentLayout.articleListeners.add(commentListener)) {
                    commentListener.onArticleChanged(editCommentLayout.article);
                }
            }
        }
    }

    @Override
    public final Browser.Type getType() {
        return type;
    }

    @Override
    public final boolean hasPendingUrl() {
        return navigationState.onlineUrl != null;
    }

    /**
     * Applies the app's JavaScript and geolocation settings and the user agent for the current
     * mode; the agent is built from the string the WebView now has.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void applyWebSettings() {
        WebView view = this.webView;
        WebSettings settings = view.getSettings();
        SettingsManager manager = AppSettings.getInstance();
        settings.setJavaScriptEnabled(manager.getBoolean("javascript"));
        settings.setGeolocationEnabled(manager.getBoolean("geolocation"));
        SettingsManager.UserAgent uaMode = manager.getUserAgent();
        settings.setUserAgentString(buildUserAgent(view.getSettings().getUserAgentString(), uaMode));
    }

    /**
     * Applies savedState once. If the WebView accepts the bundle and gets a non-empty list, it
     * returns null, keeps restoringState set and lets onPageStarted finish. Otherwise it clears
     * history, drops savedState and returns the URL at index, where -1 means the saved current
     * index; e.g. three saved entries with current 1 return entry 1's URL, and an out-of-range
     * index returns null.
     */
    public final String restoreSavedState(int index) {
        if (savedState != null && !restoringState) {
            restoringState = true;
            loadTypeRef = Browser.UrlOrigin.Reload;
            WebView view = this.webView;
            MutableHistory saved = savedState;
            Bundle bundle = PageStateCodec.getInstance().toBundle(saved);
            if (bundle != null && view.restoreState(bundle) != null) {
                WebBackForwardList list = view.copyBackForwardList();
                if (list != null && list.getSize() > 0) {
                    return null;
                }
            }
            // The finally block drops savedState on every path that leaves here, including the
            // out-of-range return.
            try {
                restoringState = false;
                NavigationHistory history = navigationHistory;
                history.entries.clear();
                history.currentIndex = -1;
                if (index == -1) {
                    index = savedState.currentIndex;
                }
                if (index < 0 || index >= savedState.entries.size()) {
                    return null;
                }
                return savedState.getEntry(index).getUrl();
            } finally {
                savedState = null;
            }
        }
        return null;
    }

    /**
     * The listener's page must be an ArticleTabController, since it is cast without a check. True
     * when it has an article, the last load was not from the offline reading list, and native
     * content is on, the tab is on the article, or the page matches an article URL.
     */
    public final boolean isNativeArticle() {
        BrowserView.Listener tabListener = listener;
        BrowserTab browserTab;
        if (tabListener != null) {
            browserTab = tabListener.getBrowserPage();
        } else {
            browserTab = null;
        }
        if (browserTab != null) {
            ArticleTabController controller = (ArticleTabController) browserTab;
            if (controller.hasArticle() && lastLoadType != Browser.UrlOrigin.OfflineReadingList
                    && (nativeContentEnabled || controller.isOnArticle() || getArticleUrl() != null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the article URL when the WebView shows the current article's insta URL, else the
     * pending article's URL when the WebView shows its insta URL, else null; a null page URL is
     * compared as "".
     */
    @Nullable
    public final String getArticleUrl() {
        BrowserView.Listener tabListener = listener;
        String result = null;
        if (tabListener != null && tabListener.getBrowserPage() != null) {
            String url = webView.getUrl();
            String empty = "";
            if (url == null) {
                url = "";
            }
            if (((ArticleTabController) listener.getBrowserPage()).hasArticle()) {
                ArticleTabController controller = (ArticleTabController) listener.getBrowserPage();
                ArticleData data = controller.getArticleData(controller.currentTabId);
                String instaUrl;
                if (data == null) {
                    instaUrl = null;
                } else {
                    instaUrl = data.instaUrl;
                }
                if (NewsUrlUtils.urlsEqual(instaUrl != null ? instaUrl : empty, url)) {
                    return ((ArticleTabController) listener.getBrowserPage()).getArticleUrl();
                }
            }
            ArticleData loaded = ((ArticleTabController) listener.getBrowserPage()).getPendingArticle();
            if (loaded != null && NewsUrlUtils.urlsEqual(loaded.instaUrl, url)) {
                result = loaded.articleUrl;
            }
        }
        return result;
    }

    /**
     * Takes the URL's extension in lowercase; e.g. a URL ending ".PNG" gives "png" and false. A
     * URL with no extension gives "", which counts as not an image.
     */
    @Override
    public final boolean isNonImagePage() {
        String extension = MimeTypeMap.getFileExtensionFromUrl(webView.getUrl()).toLowerCase(Locale.US);
        return !imageExtensions.contains(extension);
    }

    /**
     * Returns history to persist; saved history not yet applied is returned unchanged so it is not
     * lost.
     */
    public final NavigationHistoryState saveState(boolean includePageState) {
        MutableHistory saved = savedState;
        if (saved != null) {
            return saved;
        }
        NavigationHistory history = navigationHistory;
        Bundle bundle = null;
        WebView view = this.webView;
        // With page state, the WebView's saved bundle provides per-entry states; if saveState
        // returns null, the plain list is used and every entry's state stays null.
        if (includePageState) {
            Bundle stateBundle = new Bundle();
            WebBackForwardList list = view.saveState(stateBundle);
            if (list == null) {
                list = view.copyBackForwardList();
            } else {
                bundle = stateBundle;
            }
            int size = list.getSize();
            int currentIndex = list.getCurrentIndex();
            byte[][] pageStates = new byte[size][];
            if (bundle != null) {
                PageStateCodec.getInstance().extractStates(bundle, currentIndex, pageStates);
            }
            return history.toState(list, pageStates);
        }
        return history.toState(view.copyBackForwardList(), null);
    }

    @Override
    public final Browser.Mode getPrivacyMode() {
        throw null;
    }

    @Override
    public final void setPullSpinner(@Nullable PullSpinner spinner) {
        throw null;
    }

    /**
     * Offline-page state shared by the load callbacks and syncNavigation.
     */
    public final class NavigationState {
        /**
         * True while an offline page or resource is showing; progress from the tracker is then
         * ignored.
         */
        public boolean offline;
        /**
         * Offline URL met by onLoadResource during the current load; onPageFinished copies it to
         * offlinePageUrl.
         */
        @Nullable
        public String offlineResourceUrl;
        @Nullable
        public String offlinePageUrl;
        /**
         * Online counterpart of the offline page; reload loads it when set, and hasPendingUrl
         * tests it.
         */
        @Nullable
        public String onlineUrl;

        /**
         * Changes offline state and always calls onNavigationChanged; going offline sets the
         * progress bar straight to full.
         */
        public final void update(@Nullable String resourceUrl, boolean isOffline) {
            offline = isOffline;
            offlineResourceUrl = resourceUrl;
            WebViewTab tab = WebViewTab.this;
            if (isOffline) {
                tab.listener.setProgress(100, 100);
            }
            onNavigationChanged(tab);
        }
    }

    /**
     * Receives the WebView's load callbacks for this tab and keeps the per-load state they share.
     */
    public final class WebViewClientImpl extends SafeWebViewClient {
        /** Set when the current load is to be retried once it finishes; guarded by this. */
        public boolean retryRequested;
        /**
         * True from the first onPageStarted of a load to onPageFinished; drives the listener's
         * loading flag and isNavigationPending.
         */
        public boolean pageLoading;
        /**
         * onPageStarted stops after its basic resets only when this is FALSE; null or TRUE lets it
         * run fully and clears it.
         */
        @Nullable
        public Boolean pendingStart;
        /**
         * First URL of the current load, cleared at finish; null means the next onPageStarted is
         * the start of a new load, not a redirect.
         */
        public String pageStartUrl;
        /**
         * Uptime in milliseconds when the current load's timing began; 0 means the load is not
         * timed, and handleLoadError and stopLoading set it back to 0.
         */
        public long loadStartTime;
        public int timingStage;
        /**
         * Once any start has been seen, onPageFinished no longer asks the listener whether to
         * ignore the finish.
         */
        public boolean pageStarted;
        /**
         * URL the tab expects as the main document; onLoadResource skips it, intercepted requests
         * are matched against it, and SSL errors use it as the page URL. shouldInterceptRequest
         * reads it off the main thread.
         */
        @Nullable
        public volatile Uri pendingUri;
        /**
         * Last youtube.com URL reported as a URL change, so the same URL is reported once.
         */
        @Nullable
        public String lastYoutubeUrl;
        /**
         * Whether the last watch-time report said "playing"; the timer fields are changed only on
         * the main thread.
         */
        public boolean playing;
        public boolean videoTimerActive;
        public long videoStartTime;
        public long videoLastTime;
        @Nullable
        public String pendingAutofillUrl;
        /**
         * Autofill URL of the load now running, taken from pendingAutofillUrl at onPageStarted.
         */
        @Nullable
        public String autofillUrl;
        /**
         * Ensures the cache-miss resubmission dialog appears once per load; onPageStarted resets
         * it.
         */
        public boolean errorReported;
        /**
         * False for loads started by reload; onPageFinished then skips the PAGE_LOAD log and
         * analytics, and resets it to true.
         */
        public boolean fresh = true;
        /**
         * URLs the user agreed to resubmit; onFormResubmission removes a URL and resends without
         * asking again.
         */
        @NonNull
        public final HashSet<String> resubmissionUrls = new HashSet<>(1);

        @NonNull
        public final WebViewTab getTab() {
            return WebViewTab.this;
        }
        /**
         * Posted to check the video timeout once the idle time may have run out.
         */
        public final Runnable hideTask = new Runnable() {
            @Override
            public final void run() {
                checkVideoTimeout(false);
            }
        };

        public WebViewClientImpl() {
            HashSet<String> extensions = WebViewTab.imageExtensions;
        }

        /**
         * Serves a main document from the page cache, looked up with the fbt_token parameter
         * removed; only entries with a body longer than 0 are used.
         */
        @Nullable
        public static WebResourceResponse getCachedResponse(@NonNull String url) {
            PageCacheManager manager = PageCacheManager.getInstance();
            Handler handler = ThreadUtils.mainHandler;
            HttpCache cache = manager.getHttpCache();
            HttpResponse response;
            if (cache != null) {
                Lazy<Pattern> pattern = NewsUrlUtils.urlPattern;
                response = cache.get(NewsUrlUtils.removeQueryParams(url, Collections.singleton("fbt_token"), false));
            } else {
                response = null;
            }
            if (response != null) {
                CachedResponse cached = (CachedResponse) response;
                if (cached.getContentLength() > 0L) {
                    String contentType = cached.getHeader("content-type");
                    boolean empty = TextUtils.isEmpty(contentType);
                    String encoding = "utf-8";
                    String mime = "text/html";
                    // The type defaults to "text/html" and "utf-8"; e.g.
                    // "text/plain;charset=ISO-8859-1" gives "text/plain" and "ISO-8859-1", and a
                    // header the pattern rejects keeps both defaults.
                    if (!empty) {
                        Pair pair;
                        if (!TextUtils.isEmpty(contentType.trim())) {
                            Matcher matcher = WebViewTab.contentTypePattern.matcher(contentType);
                            if (matcher.matches()) {
                                String mimeGroup = matcher.group(1);
                                String charsetGroup = matcher.group(3);
                                boolean mimeEmpty = TextUtils.isEmpty(mimeGroup);
                                String charsetValue = "";
                                String mimeValue;
                                if (mimeEmpty) {
                                    mimeValue = "";
                                } else {
                                    mimeValue = mimeGroup.trim();
                                }
                                if (!TextUtils.isEmpty(charsetGroup)) {
                                    charsetValue = charsetGroup.trim();
                                }
                                if (!TextUtils.isEmpty(mimeValue) || !TextUtils.isEmpty(charsetValue)) {
                                    pair = new Pair<>(mimeValue, charsetValue);
                                } else {
                                    pair = null;
                                }
                            } else {
                                pair = null;
                            }
                        } else {
                            pair = null;
                        }
                        if (pair != null) {
                            mime = StringUtils.firstNonEmpty((String) pair.first, "text/html");
                            encoding = StringUtils.firstNonEmpty((String) pair.second, "utf-8");
                        }
                    }
                    try {
                        // The cache-hit event is sent only the first time a URL is served from the
                        // cache.
                        if (PageCacheManager.getInstance().seenUrls.add(url)) {
                            EventDispatcher2.sendAsync(new PageCacheEvent(PageCacheEvent.Type.PAGE_CACHE_HITS));
                        }
                        return new WebResourceResponse(mime, encoding, cached.getBodyStream());
                    } catch (RuntimeException e) {
                        // If the body stream cannot be opened, null lets the WebView fetch the
                        // page itself.
                        return null;
                    }
                }
            }
            return null;
        }

        /**
         * True for any scheme other than http, https, about, file and data, e.g. "mailto:" or
         * "intent:" URLs.
         */
        public static boolean isNonWebUrl(String url) {
            return !URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url) && !URLUtil.isAboutUrl(url)
                    && !URLUtil.isFileUrl(url) && !URLUtil.isDataUrl(url);
        }

        @Override
        @Nullable
        public final WebResourceResponse interceptFileRequest(String url) {
            if (URLUtil.isFileUrl(url)) {
                if (url != null) {
                    File file = new File(StorageLocations.Downloads.getPath());
                    try {
                        file = file.getCanonicalFile();
                    } catch (IOException ignored) {
                    }
                    if (!file.isDirectory() || !file.canRead()) {
                        file = null;
                    }
                    if (file != null) {
                        try {
                            String requested = new File(url.substring(7)).getCanonicalPath();
                            if (requested.startsWith(file.getAbsolutePath() + File.separator)) {
                                return null;
                            }
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            return super.interceptFileRequest(url);
        }

        /**
         * Does nothing when no video is timed. Unless forced, a report within the last 60 seconds
         * reschedules the check for the rest; e.g. 45 seconds since the last report reruns it in
         * 15. Otherwise the timer stops and VIDEO_STOP carries the time since the video started.
         */
        public final void checkVideoTimeout(boolean force) {
            Handler handler = ThreadUtils.mainHandler;
            if (!videoTimerActive) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            long sinceLastPlay = now - videoLastTime;
            if (!force) {
                long timeout = WebViewTab.idleTimeoutMillis;
                if (sinceLastPlay < timeout) {
                    ThreadUtils.postDelayed(hideTask, timeout - sinceLastPlay);
                    return;
                }
            }
            if (videoTimerActive) {
                videoTimerActive = false;
                SettingsManager.CompressionMode mode = TurboManager.isEnabled() ? SettingsManager.CompressionMode.TURBO
                        : SettingsManager.CompressionMode.NO_COMPRESSION;
                long duration = now - videoStartTime;
                EventDispatcher2.post(new VideoEvent(VideoEvent.Type.VIDEO_STOP, mode, duration));
            }
        }

        /**
         * Handles a main-frame failure; onReceivedHttpError passes HTTP errors here as -1 with the
         * reason phrase.
         */
        public final void handleLoadError(WebView webView, int errorCode, String description, String failingUrl) {
            WebViewTab tab = WebViewTab.this;
            // A -1 cache miss means the page needs its form posted again: ask once per load, and
            // on yes remember the URL and reload so onPageStarted's counterpart onFormResubmission
            // resends without asking.
            if (errorCode == -1 && "net::ERR_CACHE_MISS".equals(description)) {
                if (errorReported) {
                    return;
                }
                errorReported = true;
                ConfirmDialogRequest.Listener callback = new ConfirmDialogRequest.Listener() {
                    @Override
                    public final void onButtonClicked(ConfirmDialogRequest.Button button) {
                        if (button == ConfirmDialogRequest.Button.POSITIVE) {
                            WebViewClientImpl.this.resubmissionUrls.add(failingUrl);
                            webView.reload();
                        }
                    }
                };
                BrowserView.Listener tabListener = tab.listener;
                tabListener.showDialog(new ConfirmDialogRequest(StringIds.dialog_confirm_form_resubmission_title,
                        StringIds.dialog_confirm_form_resubmission_description, StringIds.continue_button,
                        StringIds.general_button_cancel, callback));
                return;
            }
            boolean loadStarted = loadStartTime > 0L;
            LoadErrorType errorType;
            // Maps WebViewClient codes: -11 SSL handshake, -2 host lookup, -9 redirect loop, -8
            // timeout and -6 connect to CONNECTION_FAILED, -7 IO; any other code has no type and
            // posts no event.
            if (errorCode != -11) {
                if (errorCode != -2) {
                    if (errorCode != -9) {
                        if (errorCode != -8) {
                            if (errorCode == -7) {
                                errorType = LoadErrorType.IO;
                            } else if (errorCode != -6) {
                                errorType = null;
                            } else {
                                errorType = LoadErrorType.CONNECTION_FAILED;
                            }
                        } else {
                            errorType = LoadErrorType.CONNECTION_FAILED;
                        }
                    } else {
                        errorType = LoadErrorType.REDIRECT_LOOP;
                    }
                } else {
                    errorType = LoadErrorType.HOST_LOOKUP;
                }
            } else {
                errorType = LoadErrorType.FAILED_SSL_HANDSHAKE;
            }
            // The error event is posted only for a timed load, with the tracker's navigation id or
            // 0.
            if (errorType != null && loadStarted) {
                PageLoadTracker tracker = tab.pageAnalytics;
                int navigationId = tracker != null ? tracker.event.navigationId : 0;
                BrowserTab browserTab = tab.listener.getBrowserPage();
                CompressionMode mode = TurboManager.isEnabled() ? CompressionMode.TURBO : CompressionMode.DIRECT;
                EventDispatcher2.post(new LoadErrorEvent(browserTab, failingUrl, mode, errorType, navigationId));
            }
            // Clearing the start time stops onPageFinished from timing or logging the failed load.
            loadStartTime = 0L;
            // An unsupported scheme (-10) in a tab with no back history, for the page's own URL or
            // before any URL, is handed to UrlRouter; if it takes the URL, the now-empty tab is
            // closed.
            if (errorCode == -10 && failingUrl != null && webView != null && !webView.canGoBack()
                    && (webView.getUrl() == null || failingUrl.equals(webView.getUrl())) && isNonWebUrl(failingUrl)
                    && UrlRouter.handleUrl(failingUrl, null, false)) {
                tab.listener.closeTab();
                return;
            }
            // With the proxy on, IO, connect and proxy-auth (-5) failures of a timed load go to
            // the watchdog.
            if (loadStarted && TurboManager.isEnabled() && (errorCode == -7 || errorCode == -6 || errorCode == -5)) {
                tab.browserContext.loadWatchdog.onLoadFailed(tab, failingUrl);
            }
            // These codes put the tab in error state: the watchdog's data for the tab is cleared
            // and it is told of the error.
            if (errorCode == -14 || errorCode == -12 || errorCode == -8 || errorCode == -7 || errorCode == -6
                    || errorCode == -5 || errorCode == -2 || errorCode == -1) {
                tab.errorCode = errorCode;
                PageLoadWatchdog watchdog = tab.browserContext.loadWatchdog;
                watchdog.errorData.put(tab, null);
                watchdog.update(tab, true, null);
            }
        }

        /**
         * Mirrors the list's size and index into the view and runs syncNavigation after each
         * history update.
         */
        @Override
        public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            WebViewTab tab = WebViewTab.this;
            TabWebView tabWebView = tab.webView;
            WebBackForwardList list = tabWebView.copyBackForwardList();
            tabWebView.onHistoryChanged(list);
            tabWebView.historySize = list.getSize();
            tabWebView.historyIndex = list.getCurrentIndex();
            syncNavigation(tab, false);
            Lazy<Pattern> pattern = NewsUrlUtils.urlPattern;
            // A youtube.com URL posts URL_CHANGE once per distinct URL; any other URL clears the
            // memory, so coming back reports again.
            if (UrlUtils.urlMatchesDomain(url, "youtube.com")) {
                String previousUrl = this.lastYoutubeUrl;
                if (previousUrl != null && NewsUrlUtils.urlsEqual(previousUrl, url)) {
                    return;
                }
                this.lastYoutubeUrl = url;
                SettingsManager.CompressionMode mode = TurboManager.isEnabled() ? SettingsManager.CompressionMode.TURBO
                        : SettingsManager.CompressionMode.NO_COMPRESSION;
                EventDispatcher2.post(new VideoEvent(VideoEvent.Type.URL_CHANGE, mode, -1L));
            } else {
                this.lastYoutubeUrl = null;
            }
        }

        /**
         * Times video from watch-time stats requests, which arrive through shouldInterceptRequest
         * off the main thread; the time is read here and the timer is changed on the main thread.
         */
        public final void onYoutubeWatchtime(@NonNull Uri uri) {
            if (!"/api/stats/watchtime".equals(uri.getPath())) {
                return;
            }
            String state = NewsUrlUtils.getUriQueryParam(uri, "state");
            long now = SystemClock.uptimeMillis();
            // "playing" starts the timer, or moves its last-play time on if it is running; the
            // first such report always starts it.
            if ("playing".equals(state)) {
                boolean started = !playing;
                playing = true;
                ThreadUtils.postToMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        WebViewClientImpl client = WebViewClientImpl.this;
                        if (started) {
                            client.startVideoTimer(now);
                        } else {
                            Handler handler = ThreadUtils.mainHandler;
                            if (!client.videoTimerActive) {
                                client.startVideoTimer(now);
                            } else {
                                client.videoLastTime = now;
                            }
                        }
                    }
                });
            } else {
                // Any other state after "playing" stops the timer and posts VIDEO_STOP with the
                // time since start; when not playing it is ignored.
                if (!playing) {
                    return;
                }
                playing = false;
                ThreadUtils.postToMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        WebViewClientImpl client = WebViewClientImpl.this;
                        Handler handler = ThreadUtils.mainHandler;
                        if (client.videoTimerActive) {
                            client.videoTimerActive = false;
                            SettingsManager.CompressionMode mode = TurboManager.isEnabled()
                                    ? SettingsManager.CompressionMode.TURBO : SettingsManager.CompressionMode.NO_COMPRESSION;
                            long startTime = client.videoStartTime;
                            long duration = now - startTime;
                            EventDispatcher2.post(new VideoEvent(VideoEvent.Type.VIDEO_STOP, mode, duration));
                        }
                    }
                });
            }
        }

        /**
         * Returns true when the WebView must not load url itself, and records pendingUri whenever
         * it lets the load go on.
         */
        public final boolean shouldOverrideLoad(String currentUrl, String url) {
            WebViewTab tab = WebViewTab.this;
            // Incognito tabs load only web URLs not detected as audio, video or two other detected
            // types; everything else, including ftp and non-web schemes, is blocked without being
            // opened elsewhere.
            if (tab.listener.isIncognito()) {
                Lazy<Pattern> pattern = NewsUrlUtils.urlPattern;
                if ((url == null || !url.startsWith("ftp:")) && !isNonWebUrl(url)) {
                    if (MediaTypeDetector.instance == null) {
                        MediaTypeDetector.instance = new MediaTypeDetector();
                    }
                    MediaTypeDetector.MediaType mediaType = MediaTypeDetector.instance.detect(url);
                    MediaTypeDetector.MediaType audio = MediaTypeDetector.MediaType.AUDIO;
                    if (!mediaType.equals(audio)) {
                        MediaTypeDetector.MediaType video = MediaTypeDetector.MediaType.VIDEO;
                        if (!mediaType.equals(video)) {
                            if (MediaTypeDetector.instance == null) {
                                MediaTypeDetector.instance = new MediaTypeDetector();
                            }
                            MediaTypeDetector.MediaType detected = MediaTypeDetector.instance.detect(url);
                            int ordinal = detected.ordinal();
                            if (ordinal != 1 && ordinal != 3 && !detected.equals(audio) && !detected.equals(video)) {
                                pendingUri = NewsUrlUtils.parseUri(url);
                                return false;
                            }
                        }
                    }
                }
                return true;
            }
            // News URIs are opened by the app's own handler.
            if (UrlRouter.handleNewsUri(url, tab.listener.getBrowserPage())) {
                return true;
            }
            // Web URLs may be taken by the listener, else the WebView loads them.
            if (!isNonWebUrl(url)) {
                if (tab.listener.shouldOverrideUrl(url)) {
                    return true;
                }
                pendingUri = NewsUrlUtils.parseUri(url);
                return false;
            }
            // Non-web URLs go to UrlRouter; if it does not take one, the WebView tries to load it.
            if (UrlRouter.handleUrl(url, currentUrl, false)) {
                return true;
            }
            pendingUri = NewsUrlUtils.parseUri(url);
            return false;
        }

        /**
         * Starts timing once and posts VIDEO_START; later calls while active change nothing, and
         * the timeout check runs after 60 seconds.
         */
        public final void startVideoTimer(long startTime) {
            Handler handler = ThreadUtils.mainHandler;
            if (videoTimerActive) {
                return;
            }
            videoTimerActive = true;
            videoStartTime = startTime;
            videoLastTime = startTime;
            SettingsManager.CompressionMode mode = TurboManager.isEnabled() ? SettingsManager.CompressionMode.TURBO
                    : SettingsManager.CompressionMode.NO_COMPRESSION;
            EventDispatcher2.post(new VideoEvent(VideoEvent.Type.VIDEO_START, mode, -1L));
            long timeout = WebViewTab.idleTimeoutMillis;
            ThreadUtils.postDelayed(hideTask, timeout);
        }

        /**
         * A URL the user already approved is resent at once and forgotten, so approval covers one
         * resend; otherwise the user is asked and FormResubmitCallback holds both messages.
         */
        @Override
        public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
            if (resubmissionUrls.remove(view.getUrl())) {
                resend.sendToTarget();
                return;
            }
            FormResubmitCallback callback = new FormResubmitCallback(resend, dontResend);
            WebViewTab.this.listener.showDialog(new ConfirmDialogRequest(StringIds.dialog_confirm_form_resubmission_title,
                    StringIds.dialog_confirm_form_resubmission_description, StringIds.continue_button,
                    StringIds.general_button_cancel, callback));
        }

        /**
         * Watches every resource: offline resources switch the tab to offline state, the main
         * document itself is skipped, and the first non-https resource on an https page marks that
         * page insecure.
         */
        @Override
        public final void onLoadResource(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (isOfflinePage(url)) {
                WebViewTab.this.navigationState.update(url, true);
                return;
            }
            Uri pending = this.pendingUri;
            if (pending != null && url.equals(pending.toString())) {
                return;
            }
            String pageUrl = view.getUrl();
            if (URLUtil.isHttpsUrl(pageUrl)) {
                HashSet insecureUrls = WebViewTab.insecureHttpsUrls;
                // Data and about URLs do not count as insecure.
                if (!insecureUrls.contains(pageUrl) && !URLUtil.isHttpsUrl(url) && !URLUtil.isDataUrl(url)
                        && !URLUtil.isAboutUrl(url)) {
                    insecureUrls.add(pageUrl);
                    // With a load still expected the icon is left alone; onPageFinished updates it
                    // anyway.
                    if (pending == null) {
                        updateSecurityState(WebViewTab.this, view);
                    }
                }
            }
        }

        /**
         * The page has painted: the view draws it, the article handling runs if the page is not
         * the current article's insta URL, or there is no current article but a pending one, and
         * the ad bars update.
         */
        @Override
        public final void onPageCommitVisible(@NonNull WebView view, @NonNull String url) {
            super.onPageCommitVisible(view, url);
            WebViewTab tab = WebViewTab.this;
            TabWebView tabWebView = tab.webView;
            tabWebView.contentVisible = true;
            tabWebView.firstContentPainted = true;
            tabWebView.invalidate();
            BrowserTab browserTab = tab.listener.getBrowserPage();
            if (browserTab != null) {
                ArticleTabController controller = (ArticleTabController) browserTab;
                ArticleData data = controller.getArticleData(controller.currentTabId);
                if (data != null ? !NewsUrlUtils.urlsEqual(data.instaUrl, url) : controller.getPendingArticle() != null) {
                    ThreadUtils.postToMainThread(new DispatchRunnable(3, tab, url));
                }
            }
            tab.pageCommitted = true;
            tab.updateAdSections();
        }

        /**
         * Ends a load: runs the password script, posts timing, handles a requested retry, logs
         * load time and analytics for fresh loads, resets per-load state, syncs navigation and the
         * security icon, then reloads or updates the watchdog and the tracking ping.
         */
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            TabWebView tabWebView = WebViewTab.this.webView;
            tabWebView.pageFinished = true;
            tabWebView.invalidate();
            // Before the first page start, the listener may ask that finish events be ignored.
            if (!pageStarted && WebViewTab.this.listener.shouldIgnorePageFinished()) {
                return;
            }
            if (WebViewTab.this.passwordFiller != null && WebViewTab.this.webView.getUrl() != null) {
                PasswordManager filler = WebViewTab.this.passwordFiller;
                String pageUrl = WebViewTab.this.webView.getUrl();
                URL parsed = UrlUtils.toUrl(pageUrl);
                String origin;
                if (parsed == null || !"http".equals(parsed.getProtocol()) && !"https".equals(parsed.getProtocol())) {
                    origin = null;
                } else {
                    int port = parsed.getPort();
                    int effectivePort = port == -1 ? parsed.getDefaultPort() : port;
                    origin = parsed.getProtocol() + "://" + parsed.getHost()
                            + (effectivePort != parsed.getDefaultPort() ? ":" + parsed.getPort() : "");
                }
                filler.origin = origin;
                if (origin != null) {
                    WebViewTab.this.webView.userInteractionListener = filler.userInteractionTask;
                    // The script is read from resources once and shared by all tabs.
                    if (PasswordManager.script == null) {
                        Context context = App.appContext;
                        PasswordManager.script = FileUtils.readRawResource(FeatureResourceIds.password_filler, context);
                    }
                    String fillerOrigin = filler.origin;
                    Charset charset = PasswordStore.CHARSET;
                    JSONArray credentials = new JSONArray();
                    try {
                        List entries = (List) PasswordStore.credentials.get(fillerOrigin);
                        if (entries != null) {
                            for (String[] fields : (List<String[]>) entries) {
                                JSONObject object = new JSONObject();
                                // Each stored credential is a flat array of key and value pairs;
                                // e.g. {"user","a","pass","b"} becomes {"user":"a","pass":"b"}.
                                // Any failure leaves the credential array as built so far.
                                for (int i = 0; i < fields.length; i += 2) {
                                    object.put(fields[i], fields[i + 1]);
                                }
                                credentials.put(object);
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                    // The credentials JSON is escaped and put in single quotes where the script
                    // had "PARAM_CREDENTIALS", so the page receives it as a string.
                    String credentialsJson = JsStringEscaper.INSTANCE.escape(credentials.toString());
                    filler.evaluate(PasswordManager.script.replaceAll("PARAM_JAVA_TO_JS_TOKEN", filler.javaToJsToken)
                            .replaceAll("PARAM_JS_TO_JAVA_TOKEN", filler.jsToJavaToken)
                            .replaceAll("PARAM_USER_INTERACTION_CB", filler.userInteractionCallbackName)
                            .replaceAll("PARAM_PAGE_LOAD_STARTED_CB", filler.pageLoadStartedCallbackName)
                            .replace("\"PARAM_CREDENTIALS\"", "'" + credentialsJson + "'"));
                } else {
                    WebViewTab.this.webView.userInteractionListener = null;
                }
            }
            // A timed load reaches stage 2 once and posts a final timing event at every finish.
            if (this.loadStartTime > 0L) {
                WebViewClientImpl client = WebViewTab.this.webViewClient;
                if (client.timingStage < 2) {
                    client.timingStage = 2;
                    SystemClock.uptimeMillis();
                    long startTime = WebViewTab.this.webViewClient.loadStartTime;
                    EventDispatcher2.post(new PageTimingEvent());
                }
                SystemClock.uptimeMillis();
                EventDispatcher2.post(new PageTimingEvent());
            }
            boolean retry;
            // Read under the same lock as setRetryRequested.
            synchronized (this) {
                retry = this.retryRequested;
            }
            boolean doReload;
            report: {
                // A retry reloads direct tabs; other types report the failure to the watchdog
                // instead.
                if (retry) {
                    WebViewTab tab = WebViewTab.this;
                    if (tab.type == Browser.Type.WebviewDirect) {
                        doReload = true;
                    } else {
                        tab.browserContext.loadWatchdog.onLoadFailed(tab, tab.webView.getUrl());
                        doReload = false;
                    }
                } else if (WebViewTab.this.webView.getUrl() != null && fresh && this.loadStartTime > 0L) {
                    // Only a fresh, timed load with a URL is measured; e.g. a start at 1000 and
                    // finish at 3500 logs "PAGE_LOAD 1 2500 <host>" with the proxy on.
                    long now = SystemClock.uptimeMillis();
                    WebViewTab tab = WebViewTab.this;
                    String pageUrl = tab.webView.getUrl();
                    long loadTime = now - this.loadStartTime;
                    int turbo = TurboManager.isEnabled() ? 1 : 0;
                    TurboProxy proxy = TurboManager.getInstance().proxy;
                    String serverName;
                    if (proxy != null) {
                        int elapsed = (int) loadTime;
                        Uri uri = Uri.parse(pageUrl);
                        String scheme = uri.getScheme();
                        if ("http".equals(scheme) || "https".equals(scheme)) {
                            String host = uri.getHost();
                            proxy.log("PAGE_LOAD " + turbo + " " + elapsed + " " + host);
                        }
                        // With the proxy on but not connected, the load is not recorded; the
                        // tracker is still cleared below.
                        if (turbo != 0 && !proxy.connected.get()) {
                            doReload = false;
                            break report;
                        }
                        if (turbo != 0) {
                            serverName = proxy.serverName;
                        } else {
                            serverName = null;
                        }
                    } else {
                        serverName = null;
                    }
                    PageLoadTracker tracker = tab.pageAnalytics;
                    if (tracker != null) {
                        long serverTime = tab.pendingLoadTime;
                        CompressionMode mode = turbo != 0 ? CompressionMode.TURBO : CompressionMode.DIRECT;
                        PageLoadTracker.Event event = tracker.event;
                        event.url = pageUrl;
                        event.compressionMode = mode;
                        event.proxyServer = serverName;
                        event.serverTime = serverTime;
                        event.firstByteTime = -1L;
                        event.loadTime = loadTime;
                        PageLoadTracker.Registry registry = PageLoadTracker.REGISTRY;
                        Set<PageLoadTracker> active = registry.active;
                        // The registry is flushed when this was its last active tracker.
                        if (active.remove(tracker) && active.isEmpty()) {
                            registry.flush();
                        }
                        EventDispatcher2.post(event);
                        tab.pageAnalytics = null;
                        tab.pendingLoadTime = -1L;
                    }
                    doReload = false;
                } else {
                    doReload = false;
                }
            }
            // Per-load state is reset so the next onPageStarted starts a new load and is timed.
            fresh = true;
            pageStartUrl = null;
            this.loadStartTime = 0L;
            WebViewTab.this.loadTypeRef = null;
            WebViewTab.this.pageAnalytics = null;
            WebViewTab.this.pendingLoadTime = -1L;
            NavigationState state = WebViewTab.this.navigationState;
            // An offline resource seen during the load becomes the offline page; update clears
            // offline state and calls onNavigationChanged before the lookup runs, as in
            // syncNavigation.
            state.offlinePageUrl = state.offlineResourceUrl;
            state.update(null, false);
            String offlineUrl = state.offlinePageUrl;
            if (offlineUrl != null) {
                if (NewsUrlUtils.isOfflineHtmlUrl(offlineUrl)) {
                    ArchiveIndex index = ArchiveIndex.getInstance();
                    String lookupUrl = state.offlinePageUrl;
                    ValueDispatcher callback = new ValueDispatcher(state, 4);
                    ArchiveLookupTask task = new ArchiveLookupTask(index, lookupUrl, callback, 0);
                    index.executor.submit(task);
                } else {
                    ListenerHub hub = ListenerHub.getInstance();
                    String lookupUrl = state.offlinePageUrl;
                    ActionCallback2 callback = new ActionCallback2(state, 2);
                    DbRunnable task = new DbRunnable(hub, lookupUrl, callback, 1);
                    hub.executor.submit(task);
                }
            }
            syncNavigation(WebViewTab.this, false);
            WebViewTab.this.pageCommitted = true;
            WebViewTab.this.loadRequested = false;
            // The listener's loading flag falls only once, and onNavigationChanged may then
            // schedule the idle pause.
            if (this.pageLoading) {
                this.pageLoading = false;
                WebViewTab.this.listener.setLoading(false);
                onNavigationChanged(WebViewTab.this);
            }
            updateSecurityState(WebViewTab.this, view);
            WebViewTab.this.progressTracker.finish();
            if (doReload) {
                WebViewTab.this.reload();
            } else {
                WebViewTab tab = WebViewTab.this;
                PageLoadWatchdog watchdog = tab.browserContext.loadWatchdog;
                // Without a retry the watchdog gets the tab's error state and data.
                watchdog.update(tab, tab.errorCode != 0, watchdog.errorData.get(tab));
                if (tab.errorCode == 0) {
                    BrowserView.Listener tabListener = tab.listener;
                    BrowserTab browserTab;
                    if (tabListener != null) {
                        browserTab = tabListener.getBrowserPage();
                    } else {
                        browserTab = null;
                    }
                    if (browserTab != null) {
                        ArticleTabController controller = (ArticleTabController) browserTab;
                        ArticleData data = controller.getCurrentArticle();
                        if (data == null) {
                            data = controller.getFallbackArticle();
                        }
                        if (data != null) {
                            String articleId = data.articleId;
                            WeakHashMap<BrowserTab, String> reportedIds = WebViewTab.articleCommentIds;
                            // A successful load on an article pings once per tab and article id,
                            // and only when the article has a client id, article URL and insta URL
                            // and the tab is on the article.
                            if (!TextUtils.equals(articleId, reportedIds.get(browserTab))
                                    && (!TextUtils.isEmpty(data.comscoreClientId) && !TextUtils.isEmpty(data.articleUrl)
                                    && !TextUtils.isEmpty(data.instaUrl) && controller.isOnArticle())) {
                                // The insta URL is sent without the listed parameters, and the
                                // ping uses this WebView's user agent.
                                String cleanInstaUrl = NewsUrlUtils.removeQueryParams(data.instaUrl,
                                        Arrays.asList(new String[]{"uid", "swdp", "low_perf", "picture_less",
                                        "fbt_token"}), false);
                                String trackingUrl = Uri.parse("https://sb.scorecardresearch.com/p?c1=2").buildUpon()
                                        .appendQueryParameter("c2", data.comscoreClientId)
                                        .appendQueryParameter("c4", data.articleUrl)
                                        .appendQueryParameter("comscorekw", "opera")
                                        .appendQueryParameter("c9", cleanInstaUrl).build().toString();
                                PingRequest.send(App.httpClient(), trackingUrl, HttpClient.TrafficType.RECOMMENDATIONS,
                                        tab.webView.getSettings().getUserAgentString());
                                reportedIds.put(browserTab, data.articleId);
                            }
                        }
                    }
                }
            }
        }

        public final synchronized void setRetryRequested(boolean retry) {
            this.retryRequested = retry;
        }

        /**
         * Runs for every page start, redirects included; the first part runs always, the rest only
         * when pendingStart is not FALSE.
         */
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            int levelIndex = 0;
            // Any retry requested for an earlier load is cleared.
            setRetryRequested(false);
            WebViewTab tab = WebViewTab.this;
            BrowserWebView baseWebView = tab.webView;
            baseWebView.pageFinished = false;
            baseWebView.contentVisible = false;
            baseWebView.loadStarted = true;
            tab.newsDataListener.setCurrentUrl(url);
            tab.pageCommitted = false;
            tab.loadRequested = false;
            tab.errorCode = 0;
            Boolean start = this.pendingStart;
            if (start != null && !start) {
                return;
            }
            this.pendingStart = null;
            autofillUrl = pendingAutofillUrl;
            pendingAutofillUrl = null;
            pageStarted = true;
            errorReported = false;
            tab.pageTitle = null;
            // Ends a restore: if the list matches history in size, URLs are updated in place and
            // navigation ids kept, otherwise history is rebuilt; the restored current navigation
            // id is announced.
            if (tab.restoringState) {
                WebBackForwardList list = view.copyBackForwardList();
                NavigationHistory history = tab.navigationHistory;
                if (list.getSize() == history.entries.size()) {
                    for (int i = 0; i < list.getSize(); i++) {
                        NavigationHistory.Entry entry = history.entries.get(i);
                        if (entry != null) {
                            WebHistoryItem itemAtIndex = list.getItemAtIndex(i);
                            if (itemAtIndex != null) {
                                entry.url = itemAtIndex.getUrl();
                            }
                        }
                    }
                } else {
                    history.entries.clear();
                    for (int i = 0; i < list.getSize(); i++) {
                        WebHistoryItem itemAtIndex = list.getItemAtIndex(i);
                        if (itemAtIndex != null) {
                            history.addEntry(itemAtIndex, i);
                        }
                    }
                }
                if (list.getSize() > 0) {
                    NavigationHistory currentHistory = tab.navigationHistory;
                    int navigationId = currentHistory.getNavigationId(list.getCurrentItem(), list.getCurrentIndex());
                    EventDispatcher2.post(new Browser.HistoryRestoredEvent(navigationId));
                }
                tab.restoringState = false;
                tab.savedState = null;
            }
            // With the system cookie store the sync timer is reset; a custom store is flushed in
            // onProgressChanged instead.
            if (!tab.browserContext.customCookieStore) {
                CookieSyncManager.getInstance().resetSync();
            }
            // Any running video timing ends at a page start.
            checkVideoTimeout(true);
            NavigationState state = tab.navigationState;
            // The offline page URL is dropped; an offline start keeps the resource URL already
            // seen and sets offline state.
            state.offlinePageUrl = null;
            if (isOfflinePage(url)) {
                state.update(state.offlineResourceUrl, true);
            }
            // Only the first start of a load resets and starts the progress tracker, and only if
            // it is not running, so redirects do not restart the bar.
            boolean firstStart = pageStartUrl == null;
            if (firstStart) {
                GoProgressTracker tracker = tab.progressTracker;
                if (!tracker.running) {
                    tracker.running = true;
                    tracker.progress = 0;
                    tracker.displayedProgress = 0;
                    tracker.targetProgress = 0;
                    tracker.navigationCommitted = false;
                    tracker.listener.onProgress(0);
                    tracker.start();
                }
            }
            // Loads the page started itself get a tracker here, so every load has a navigation id
            // for the proxy log.
            if (tab.pageAnalytics == null) {
                tab.pageAnalytics = new PageLoadTracker(WebViewTab.random.nextInt());
            }
            reportNavigation(url, tab.loadTypeRef, tab.pageAnalytics.event.navigationId);
            // A reload is timed but not fresh; a fresh load is timed from its first start, and
            // redirects keep that start time.
            if (tab.reloadRequested) {
                fresh = false;
                this.loadStartTime = SystemClock.uptimeMillis();
            } else if (firstStart && fresh) {
                this.loadStartTime = SystemClock.uptimeMillis();
            }
            timingStage = 0;
            // Non-https pages show unsecure at once; https pages wait for the certificate check in
            // onPageFinished.
            if (!URLUtil.isHttpsUrl(url)) {
                tab.listener.setSecurityState(BrowserView.SecurityLevel.UNSECURE);
            }
            boolean wasReloadRequested = tab.reloadRequested;
            tab.reloadRequested = false;
            if (pageStartUrl == null) {
                pageStartUrl = url;
            }
            // With no back or forward entries this URL is the page the tab expects.
            if (!view.canGoBack() && !view.canGoForward()) {
                pendingUri = Uri.parse(url);
            }
            tab.listener.onLoadStarted();
            tab.reportUrl(url);
            tab.listener.onNavigationStarted();
            // The loading flag and onNavigationChanged fire once per load, not per redirect.
            if (!this.pageLoading) {
                this.pageLoading = true;
                tab.listener.setLoading(true);
                onNavigationChanged(tab);
            }
            PageLoadWatchdog watchdog = tab.browserContext.loadWatchdog;
            boolean offline = isOfflinePage(url);
            if (PageLoadWatchdog.isEnabled()) {
                watchdog.currentUrl = url;
                watchdog.shown = false;
                // The splash timeout is armed only for online pages and when the watchdog is
                // forced or the debug flag is set; otherwise it is cancelled. A scheduled timeout
                // is cancelled before rearming, and none is armed while a splash is pending.
                if (!offline && (watchdog.forced || DebugFlags.forceSplash)) {
                    PageLoadWatchdog.TimeoutTask timeoutTask = watchdog.timeoutTask;
                    if (timeoutTask.scheduled) {
                        ThreadUtils.cancelOnMainThread(timeoutTask);
                        timeoutTask.scheduled = false;
                    }
                    if (timeoutTask.pendingSplash == null) {
                        String levelName = Bream.getInstance().getSplashLevel();
                        PageLoadWatchdog.Level none = PageLoadWatchdog.Level.NONE;
                        PageLoadWatchdog.Level medium = PageLoadWatchdog.Level.MEDIUM;
                        PageLoadWatchdog.Level low = PageLoadWatchdog.Level.LOW;
                        PageLoadWatchdog.Level level;
                        // The level name maps "medium", "low" and "high" to levels, and any other
                        // name, or none, to NONE, which arms nothing.
                        if (levelName != null) {
                            switch (levelName) {
                                case "medium":
                                    break;
                                case "low":
                                    levelIndex = 1;
                                    break;
                                case "high":
                                    levelIndex = 2;
                                    break;
                                default:
                                    levelIndex = -1;
                                    break;
                            }
                            switch (levelIndex) {
                                case 0:
                                    level = medium;
                                    break;
                                case 1:
                                    level = low;
                                    break;
                                case 2:
                                    level = PageLoadWatchdog.Level.HIGH;
                                    break;
                                default:
                                    level = none;
                                    break;
                            }
                        } else {
                            level = none;
                        }
                        if (level != none) {
                            int ordinal = App.networkMonitor().getNetworkStatus().getTransport().ordinal();
                            long delay;
                            // Delay by transport ordinal: 1 waits 15, 20 or 25 seconds for LOW,
                            // MEDIUM or HIGH; 2 waits 6, 10 or 14; 3 waits 3, 5 or 7; any other
                            // ordinal arms only under the debug flag, after 5 seconds.
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        if (DebugFlags.forceSplash) {
                                            delay = TimeUnit.SECONDS.toMillis(5L);
                                            ThreadUtils.postDelayed(timeoutTask, delay);
                                            timeoutTask.scheduled = true;
                                        }
                                    } else {
                                        delay = level == low ? TimeUnit.SECONDS.toMillis(3L)
                                                : level == medium ? TimeUnit.SECONDS.toMillis(5L)
                                                : TimeUnit.SECONDS.toMillis(7L);
                                        ThreadUtils.postDelayed(timeoutTask, delay);
                                        timeoutTask.scheduled = true;
                                    }
                                } else {
                                    delay = level == low ? TimeUnit.SECONDS.toMillis(6L)
                                            : level == medium ? TimeUnit.SECONDS.toMillis(10L)
                                            : TimeUnit.SECONDS.toMillis(14L);
                                    ThreadUtils.postDelayed(timeoutTask, delay);
                                    timeoutTask.scheduled = true;
                                }
                            } else {
                                delay = level == low ? TimeUnit.SECONDS.toMillis(15L)
                                        : level == medium ? TimeUnit.SECONDS.toMillis(20L)
                                        : TimeUnit.SECONDS.toMillis(25L);
                                ThreadUtils.postDelayed(timeoutTask, delay);
                                timeoutTask.scheduled = true;
                            }
                        }
                    }
                } else {
                    watchdog.timeoutTask.cancel();
                }
            }
            // Loads the page started itself, with loadTypeRef null, call the password script's
            // load-started callback with its token, if the page defines it.
            if (tab.passwordFiller != null && tab.loadTypeRef == null) {
                PasswordManager filler = tab.passwordFiller;
                String callbackName = filler.pageLoadStartedCallbackName;
                filler.evaluate("if (window['" + callbackName + "']) window['" + callbackName + "']('"
                        + filler.javaToJsToken + "');");
            }
        }

        /**
         * Only an error for the main frame at the page's original URL is handled as a load
         * failure.
         */
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame() && TextUtils.equals(request.getUrl().toString(), view.getOriginalUrl())) {
                handleLoadError(view, error.getErrorCode(), error.getDescription().toString(),
                        request.getUrl().toString());
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            HttpAuthCallback callback = new HttpAuthCallback(host, handler);
            WebViewTab tab = WebViewTab.this;
            BrowserView.Listener tabListener = tab.listener;
            Browser.Mode privateMode = Browser.Mode.Private;
            // Credentials may be saved only outside private mode.
            boolean canSave = tab.privacyMode != privateMode;
            tabListener.showDialog(new PasswordSavePrompt(host, realm, callback, canSave));
        }

        /**
         * Main-frame HTTP errors of 400 or more are load failures; for the article URL an error
         * event is also posted with its ids and the milliseconds since the timed start, or 0.
         */
        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            int statusCode = response.getStatusCode();
            String url = request.getUrl().toString();
            if (request.isForMainFrame() && statusCode >= 400) {
                ArticleData data = getArticleData(WebViewTab.this.listener.getBrowserPage());
                report: {
                    if (data != null && data.articleUrl.equals(url)) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("article_url", data.articleUrl);
                            object.put("news_id", data.newsId);
                            object.put("request_id", data.requestId);
                        } catch (Exception e) {
                            // If the JSON cannot be built, no event is posted, but the failure is
                            // still handled.
                            break report;
                        }
                        long elapsed = loadStartTime == 0L ? 0L : SystemClock.uptimeMillis() - loadStartTime;
                        EventDispatcher2.post(new PageErrorEvent(13, elapsed, null, 2, statusCode, object.toString()));
                    }
                }
                handleLoadError(view, -1, response.getReasonPhrase(), url);
            }
            super.onReceivedHttpError(view, request, response);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The page URL is pendingUri, else the view's URL, else the load's first URL.
            Uri pending = this.pendingUri;
            String pageUrl;
            if (pending != null) {
                pageUrl = pending.toString();
            } else {
                pageUrl = null;
            }
            if (pageUrl == null) {
                pageUrl = view.getUrl();
            }
            if (pageUrl == null) {
                pageUrl = pageStartUrl;
            }
            boolean archive = NewsUrlUtils.isOfflineHtmlUrl(pageUrl);
            boolean cancel = true;
            // The sheet is offered only when the page is not plain http and the error is for the
            // page itself, or either URL is unknown, or the page is an archive. Anything else,
            // such as a subresource on another URL, is cancelled silently.
            if (pageUrl == null || !URLUtil.isHttpUrl(pageUrl) || archive) {
                String errorUrl = error.getUrl();
                if (pageUrl == null || errorUrl == null || NewsUrlUtils.urlsEqual(errorUrl, pageUrl) || archive) {
                    cancel = false;
                }
            }
            EventDispatcher2.post(new SslErrorEvent(WebViewTab.this.listener.getBrowserPage()));
            if (cancel) {
                handler.cancel();
            } else if (archive) {
                // Archive pages are cancelled without asking.
                handler.cancel();
            } else {
                BrowserView.Listener tabListener = WebViewTab.this.listener;
                SslErrorCallback callback = new SslErrorCallback(error, handler);
                int requestCode = SecurityWarningSheet.requestCode;
                tabListener.showSheet(new DialogBuilder2.SheetRequest(LayoutIds.security_warning_sheet,
                        new SecurityWarningSheet.Factory(callback, error), false));
            }
            // Every SSL error records the certificate's name as bad and marks the page unsecure.
            WebViewTab tab = WebViewTab.this;
            SslCertificate certificate = error.getCertificate();
            String cName = certificate.getIssuedTo().getCName();
            WebViewTab.badCertNames.add(cName);
            tab.listener.setSecurityState(BrowserView.SecurityLevel.UNSECURE);
        }

        /**
         * Returning true tells the WebView the app handled the lost renderer, so it does not end
         * the app.
         */
        @Override
        public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            WebViewTab tab = WebViewTab.this;
            if (!tab.destroyed) {
                BrowserView.Listener tabListener = tab.listener;
                if (tabListener != null) {
                    BrowserTab browserTab = tabListener.getBrowserPage();
                    if (browserTab != null) {
                        ArticleTabController controller = (ArticleTabController) browserTab;
                        if (!controller.destroyed) {
                            // A view restored in the background or waiting for the next page is
                            // simply dropped; losing the shown view schedules a reload of its page.
                            if (tab == controller.pendingRestoreWebView) {
                                controller.destroyPendingWebView();
                            } else if (tab == controller.pendingWebView) {
                                controller.pendingWebView = null;
                                tab.destroy();
                            } else if (tab == controller.getCurrentWebView()) {
                                // The reload request is the delayed load's entry if one is
                                // waiting, else the last URL as a Reload; with neither, no reload
                                // is scheduled.
                                ArticleTabController.DelayedLoad pendingLoad = controller.pendingLoad;
                                ArticleTabController.LoadRequest request;
                                if (pendingLoad != null) {
                                    request = pendingLoad.entry;
                                } else if (!TextUtils.isEmpty(controller.lastUrl)) {
                                    request = new ArticleTabController.LoadRequest(controller.lastUrl, null, Browser.UrlOrigin.Reload);
                                } else {
                                    request = null;
                                }
                                ArticleTabController.DelayedLoad restoreTask = null;
                                if (request != null) {
                                    ArticleData data = controller.getArticleData(controller.currentTabId);
                                    restoreTask = new ArticleTabController.DelayedLoad(controller, request, data);
                                }
                                controller.pendingCallback = restoreTask;
                                // The tab is reopened only if it was active and the manager's
                                // active tab, and the holder is detached when a browser is
                                // attached, else the view is destroyed.
                                boolean reopen = controller.active && controller == controller.tabManager.getActiveTab();
                                if (controller.active) {
                                    controller.setActive(false);
                                }
                                if (controller.browser != null) {
                                    controller.tabHolder.detach();
                                } else {
                                    controller.tabHolder.webView = null;
                                    tab.destroy();
                                }
                                if (reopen) {
                                    ThreadUtils.postToMainThread(new TaskRunnable7(controller, 8));
                                }
                            }
                        }
                    }
                }
            }
            // The crash handler runs in every case, including a destroyed tab.
            WebViewCrashHandler.handle(view, detail);
            return true;
        }

        /**
         * Keeps the last page scale.
         */
        @Override
        public final void onScaleChanged(WebView view, float oldScale, float newScale) {
            WebViewTab.this.zoomFactor = newScale;
        }

        /**
         * Called off the main thread: youtube.com requests feed video timing, cached pages are
         * served, and requests made while a main document is expected are passed to the main
         * thread.
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            Lazy<Pattern> pattern = NewsUrlUtils.urlPattern;
            if (UrlUtils.urlMatchesDomain(url, "youtube.com")) {
                onYoutubeWatchtime(Uri.parse(url));
            }
            WebResourceResponse response = getCachedResponse(url);
            if (response != null) {
                return response;
            }
            Uri pending = this.pendingUri;
            if (pending != null) {
                ThreadUtils.postToMainThread(new InterceptedRequestTask(this, url, pending));
            }
            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Older WebViews call this form; it checks only shouldOverrideLoad.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            return shouldOverrideLoad(view.getUrl(), url);
        }

        /**
         * Beyond shouldOverrideLoad, non-incognito tabs route ad clicks: AdUrlMatcher may take the
         * request, and paid-click links may open outside the page.
         */
        @Override
        @TargetApi(24)
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (shouldOverrideLoad(view.getUrl(), request.getUrl().toString())) {
                return true;
            }
            WebViewTab tab = WebViewTab.this;
            if (!tab.listener.isIncognito()) {
                BrowserView.Listener tabListener = tab.listener;
                BrowserTab browserTab;
                if (tabListener != null) {
                    browserTab = tabListener.getBrowserPage();
                } else {
                    browserTab = null;
                }
                if (!AdUrlMatcher.handle(view, request)) {
                    boolean feedArticle;
                    if (browserTab != null && ((ArticleTabController) browserTab).isOnArticle()) {
                        feedArticle = true;
                    } else {
                        feedArticle = false;
                    }
                    Context context = view.getContext();
                    Uri url = request.getUrl();
                    FeedConfig.FeedConfigFlag externalFlag = FeedConfig.FeedConfigFlag.ENABLE_OPEN_H5_AD_CLICK_URL_EXTERNALLY;
                    SharedPreferences preferences = FeedConfig.PREFS;
                    boolean openExternally = externalFlag.isEnabled(preferences);
                    boolean openState;
                    if (view instanceof BrowserWebView
                            && ((BrowserWebView) view).linkOpenState == BrowserWebView.OpenState.OPEN) {
                        openState = true;
                    } else {
                        openState = false;
                    }
                    boolean openInTab;
                    if (openState && BrowserNavigation.isAvailable()) {
                        openInTab = true;
                    } else {
                        openInTab = false;
                    }
                    // Only a main-frame GET made by a user gesture to a paid-click URL qualifies,
                    // and only when external opening is on or a background tab can be opened;
                    // otherwise the WebView loads it.
                    if (!openExternally && !openInTab || !request.isForMainFrame() || !request.hasGesture()
                            || !"GET".equals(request.getMethod())
                            || !AdUrlMatcher.isPaidClickUrl(url, feedArticle, openState)) {
                        return false;
                    }
                    // External opening tries an app link (only from a feed article or an
                    // authorized page), then an intent if that flag is on, then a market link.
                    if (openExternally) {
                        if ((feedArticle || NewsFeedStore.isAuthorizedUrl(view.getUrl()))
                                && ExternalApps.openAppLink(context, url)) {
                            return true;
                        }
                        FeedConfig.FeedConfigFlag intentFlag = FeedConfig.FeedConfigFlag.ENABLE_OPEN_H5_AD_CLICK_URL_WITH_INTENT;
                        if (intentFlag.isEnabled(preferences) && IntentUtils.launch(context, url)
                                || ExternalApps.openMarketLink(context, url)) {
                            return true;
                        }
                    }
                    // If nothing outside took the URL and no tab can be opened, the WebView loads
                    // it.
                    if (!openInTab) {
                        return false;
                    }
                    // The link opens in a background tab and the current page stays.
                    BrowserNavigation.Builder openRequest = BrowserNavigation.forUrl(url.toString());
                    openRequest.origin = Browser.UrlOrigin.Link;
                    openRequest.setForeground(false);
                    openRequest.open();
                }
                // Reached when a handler took the request; the WebView does not load it.
                return true;
            }
            return false;
        }

        /**
         * The older callback: only errors for the expected URL or the original URL count as load
         * failures.
         */
        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Uri pending = this.pendingUri;
            if (pending != null && failingUrl != null && NewsUrlUtils.urlsEqual(pending.toString(), failingUrl)
                    || view.getOriginalUrl() != null && failingUrl != null
                    && NewsUrlUtils.urlsEqual(view.getOriginalUrl(), failingUrl)) {
                handleLoadError(view, errorCode, description, failingUrl);
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        @TargetApi(21)
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            Lazy<Pattern> pattern = NewsUrlUtils.urlPattern;
            if (uri.getHost() == null ? false : UrlUtils.hostMatchesDomain(uri.getHost(), "youtube.com")) {
                onYoutubeWatchtime(uri);
            }
            // Only main-frame GET requests are served from the page cache.
            if (request.isForMainFrame() && TextUtils.equals(request.getMethod(), "GET")) {
                WebResourceResponse response = getCachedResponse(uri.toString());
                if (response != null) {
                    return response;
                }
            }
            String url = uri.toString();
            Uri pending = this.pendingUri;
            if (pending != null) {
                ThreadUtils.postToMainThread(new InterceptedRequestTask(this, url, pending));
            }
            String accept = request.getRequestHeaders().get("Accept");
            if (accept != null && !accept.startsWith("text/css") && !accept.startsWith("image/")
                    && !accept.startsWith("video/") && !accept.startsWith("audio/") && !accept.startsWith("text/html")
                    && accept.equals("*/*") && uri.getPath() != null) {
                uri.getPath().endsWith(".js");
            }
            return super.shouldInterceptRequest(view, request);
        }
    }

    /**
     * Turns WebView chrome callbacks into listener calls: dialogs, fullscreen video, progress,
     * titles, files and geolocation.
     */
    public final class ChromeClientImpl extends WebChromeClient {
        /**
         * Inflated on first request and reused for every later video.
         */
        public View progressView;

        @NonNull
        public static String extractOrigin(@Nullable String url) {
            if (url == null) {
                return "";
            }
            int idx = url.indexOf("//");
            int end = url.indexOf('/', idx >= 0 ? idx + 2 : idx);
            if (end >= 0) {
                end++;
                url = url.substring(0, end);
            }
            return url;
        }

        /**
         * Puts view over the whole window and saves focus and orientation for onHideCustomView.
         */
        public final void enterFullscreen(View view, int requestedOrientation,
                WebChromeClient.CustomViewCallback callback) {
            WebViewTab tab = WebViewTab.this;
            View previousCustomView = tab.customView;
            Activity tabActivity = tab.activity;
            tab.previousFocus = tabActivity.getWindow().getCurrentFocus();
            tab.savedOrientation = tabActivity.getRequestedOrientation();
            tab.customView = view;
            tab.customViewCallback = callback;
            view.setBackgroundColor(Color.BLACK);
            // A clickable view takes touches, so they do not reach the page below.
            tab.customView.setClickable(true);
            ((FrameLayout) tabActivity.getWindow().getDecorView()).addView(tab.customView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            tabActivity.setRequestedOrientation(requestedOrientation);
            tab.listener.setFullscreen(true);
        }

        @Override
        @Nullable
        public final Bitmap getDefaultVideoPoster() {
            return WebViewUtils.defaultVideoPoster();
        }

        @Override
        public final View getVideoLoadingProgressView() {
            if (progressView == null) {
                progressView = LayoutInflater.from(WebViewTab.this.activity)
                        .inflate(LayoutIds.webview_video_loading_progress, null);
            }
            return progressView;
        }

        /**
         * Only this tab's own view can close the tab.
         */
        @Override
        public final void onCloseWindow(WebView view) {
            WebViewTab tab = WebViewTab.this;
            if (tab.webView == view) {
                tab.listener.closeTab();
            }
        }

        /**
         * No new windows are created.
         */
        @Override
        public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return false;
        }

        @Override
        public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            LocationCallback promptCallback = new LocationCallback(origin, callback);
            WebViewTab.this.listener.requestGeolocation(origin, promptCallback);
        }

        /**
         * Undoes enterFullscreen; with no custom view it does nothing.
         */
        @Override
        @SuppressLint("WrongConstant")
        public final void onHideCustomView() {
            WebViewTab tab = WebViewTab.this;
            View view = tab.customView;
            if (view == null) {
                return;
            }
            view.setVisibility(View.GONE);
            ViewUtils.removeFromParent(tab.customView);
            tab.customView = null;
            // The WebView is told the view is hidden before orientation and focus are restored.
            tab.customViewCallback.onCustomViewHidden();
            tab.customViewCallback = null;
            int orientation = tab.savedOrientation;
            tab.activity.setRequestedOrientation(orientation);
            tab.listener.setFullscreen(false);
            View focus = tab.previousFocus;
            if (focus != null) {
                focus.requestFocus();
            }
        }

        /**
         * Dialogs show the page's origin; results go back through JsAlertResult.
         */
        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            JsAlertResult alertResult = new JsAlertResult(result);
            return WebViewTab.this.listener.showJsAlert(alertResult, extractOrigin(url), message);
        }

        /**
         * The listener gets reloadRequested; if it shows the dialog, reloadRequested is cleared.
         */
        @Override
        public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            JsAlertResult alertResult = new JsAlertResult(result);
            WebViewTab tab = WebViewTab.this;
            if (tab.listener.showBeforeUnloadDialog(alertResult, message, tab.reloadRequested)) {
                tab.reloadRequested = false;
                return true;
            }
            return false;
        }

        @Override
        public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            JsAlertResult alertResult = new JsAlertResult(result);
            return WebViewTab.this.listener.showJsConfirm(alertResult, extractOrigin(url), message);
        }

        @Override
        public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                JsPromptResult result) {
            JsPromptResult2 promptResult = new JsPromptResult2(result);
            return WebViewTab.this.listener.showJsPrompt(promptResult, extractOrigin(url), message, defaultValue);
        }

        /**
         * Above 40 the watchdog is updated; at 100 cookies are flushed on non-Chromium WebViews
         * and timing stage 2 is reached for a timed load.
         */
        @Override
        public final void onProgressChanged(WebView view, int progress) {
            WebViewTab tab = WebViewTab.this;
            PageLoadWatchdog watchdog = tab.browserContext.loadWatchdog;
            boolean isError = tab.errorCode != 0;
            if (progress > 40) {
                watchdog.update(tab, isError, watchdog.errorData.get(tab));
            }
            if (progress == 100 && !WebViewUtils.isChromiumWebView()) {
                if (tab.browserContext.customCookieStore) {
                    WebViewCookies.ensureInstance();
                    WebViewCookies.instance.flushAndWait();
                } else {
                    CookieSyncManager.getInstance().sync();
                }
            }
            if (progress == 100) {
                WebViewClientImpl client = tab.webViewClient;
                if (client.timingStage < 2 && client.loadStartTime > 0L) {
                    client.timingStage = 2;
                    SystemClock.uptimeMillis();
                    long startTime = client.loadStartTime;
                    EventDispatcher2.post(new PageTimingEvent());
                }
            }
            // Progress goes to the tracker only while the listener is loading; at 80 or more it is
            // treated as done, e.g. 85 sets it to 100 and finishes.
            if (!tab.listener.isLoading()) {
                return;
            }
            GoProgressTracker tracker = tab.progressTracker;
            tracker.progress = progress;
            if (progress >= 80) {
                tracker.progress = 100;
                tracker.finish();
            }
        }

        /**
         * The title is kept; during a restore syncNavigation is skipped.
         */
        @Override
        public final void onReceivedTitle(WebView view, String title) {
            WebViewTab tab = WebViewTab.this;
            tab.pageTitle = title;
            if (tab.restoringState) {
                return;
            }
            syncNavigation(tab, true);
        }

        @Override
        @TargetApi(14)
        public final void onShowCustomView(View view, int requestedOrientation,
                WebChromeClient.CustomViewCallback callback) {
            enterFullscreen(view, requestedOrientation, callback);
        }

        @Override
        @TargetApi(21)
        public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            FileChooserCallback callback = new FileChooserCallback(filePathCallback, fileChooserParams);
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            String[] types = acceptTypes != null && acceptTypes.length == 1 ? acceptTypes[0].split(",") : acceptTypes;
            boolean capture = fileChooserParams.isCaptureEnabled();
            WebViewTab.this.listener.chooseFiles(types, capture, callback);
            return true;
        }

        /**
         * The two-argument form keeps the current orientation.
         */
        @Override
        public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            enterFullscreen(view, WebViewTab.this.activity.getRequestedOrientation(), callback);
        }

        /**
         * JS alert or confirm result; a value passed to onConfirm is ignored.
         */
        public final class JsAlertResult implements BrowserView.DialogResult {
            public final JsResult result;

            public JsAlertResult(JsResult result) {
                this.result = result;
            }

            @Override
            public final void onConfirm(String value) {
                result.confirm();
            }

            @Override
            public final void onCancel() {
                result.cancel();
            }
        }

        /**
         * JS prompt result; onConfirm passes the typed value to the page.
         */
        public final class JsPromptResult2 implements BrowserView.DialogResult {
            public final JsPromptResult result;

            public JsPromptResult2(JsPromptResult result) {
                this.result = result;
            }

            @Override
            public final void onConfirm(String value) {
                result.confirm(value);
            }

            @Override
            public final void onCancel() {
                result.cancel();
            }
        }
    }

    /**
     * Pauses a hidden tab once idle; it checks again when run, since a load may have started in
     * the 400 ms.
     */
    public final class IdlePauseTask implements Runnable {
        @Override
        public final void run() {
            WebViewTab tab = WebViewTab.this;
            if (!tab.isNavigationPending() && tab.resumeAllowed) {
                tab.pause();
            }
        }
    }

    /**
     * Handed to the password manager so its scripts run in this tab's page.
     */
    public final class PasswordFillerCallback {
        /** Runs script in this tab's page. */
        public final void evaluate(@NonNull String script) {
            WebViewTab.this.webView.evaluateScript(script);
        }
    }

    /**
     * Event subscribers for this tab, registered at construction and unregistered in destroy.
     */
    public final class JsBridge {
        /**
         * Leaving fullscreen elsewhere also hides the custom view.
         */
        @Subscribe
        public void onFullscreenChanged(FullscreenChangedEvent event) {
            if (!event.fullscreen) {
                WebViewTab.this.chromeClient.onHideCustomView();
            }
        }

        @Subscribe
        public void onTextSizeChanged(TextSizeChangedEvent event) {
            HashSet<String> extensions = WebViewTab.imageExtensions;
            WebViewTab.this.applyTextZoom();
        }

        /**
         * Server time is kept only for the event with the current tracker's navigation id, for
         * onPageFinished to report.
         */
        @Subscribe
        public void onTurboTiming(TurboProxy.TimingEvent event) {
            WebViewTab tab = WebViewTab.this;
            PageLoadTracker tracker = tab.pageAnalytics;
            if (tracker != null && tracker.event.navigationId == event.navigationId) {
                tab.pendingLoadTime = event.serverTime;
            }
        }
    }

    /**
     * Handed to the reader-mode bridge.
     */
    public final class ReaderModeCallback {
        /** The tab whose reader-mode page calls the bridge. */
        public final WebViewTab tab = WebViewTab.this;
    }

    /**
     * Runs its task at most once; if the tab was destroyed first, the list no longer holds it and
     * it does nothing.
     */
    public final class MessageRunnable implements Runnable {
        @NonNull
        public final DelayedTask task;

        public MessageRunnable(@NonNull DelayedTask task) {
            this.task = task;
        }

        @Override
        public final void run() {
            // The task's own main-thread post is cancelled before running it, so it cannot run
            // twice.
            if (WebViewTab.this.pendingRunnables.remove(this)) {
                DispatchTask runnable = task.task;
                ThreadUtils.cancelOnMainThread(runnable);
                runnable.run();
            }
        }
    }

    /**
     * Answers the WebView's file chooser callback with the listener's result.
     */
    @TargetApi(21)
    public static final class FileChooserCallback {
        public final ValueCallback<Uri[]> callback;

        public FileChooserCallback(@NonNull ValueCallback<Uri[]> callback,
                @NonNull WebChromeClient.FileChooserParams params) {
            this.callback = callback;
        }

        /**
         * A successful pick gives a single-item array; failure or no URI gives null, which the
         * WebView takes as a cancel.
         */
        public final void onResult(String uri, boolean success) {
            ValueCallback<Uri[]> valueCallback = callback;
            if (success && uri != null) {
                valueCallback.onReceiveValue(new Uri[]{Uri.parse(uri)});
            } else {
                valueCallback.onReceiveValue(null);
            }
        }
    }

    public static final class EmptyHolder {}
}
