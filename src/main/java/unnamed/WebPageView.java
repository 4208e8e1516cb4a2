/*
 * A start-page feed page that shows a URL in a ContentWebView, with a pull-to-refresh controller,
 * a spinner and an error page. The constructor adds the current city id and tracking to the URL,
 * finds the views and gets the web view, refresh controller and JS bridge from createBundle.
 * Lifecycle callbacks keep the attached, started and resumed flags and set the keyboard resize
 * mode. reload starts loads, and PageClient reports results back into the refreshing, showError
 * and offline flags, which updateVisibility turns into what is shown. When the web view is
 * destroyed or its render process dies, recreateIfNeeded discards it and builds a fresh bundle
 * with load state reset.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.IntentUtils;
import com.opera.android.ResizeHost;
import com.opera.android.ThemeManager;
import com.opera.android.browser.AdUrlMatcher;
import com.opera.android.browser.BrowserLauncher;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.browser.webview.WebViewTab.FileChooserCallback;
import com.opera.android.custom_views.PullSpinner;
import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

@SuppressLint("AddJavascriptInterface")
public final class WebPageView extends StartPageFeedPage {

    @Nullable
    public static final WebViewClient emptyViewClient = new SafeWebViewClient.Wrapper(new WebViewClient());

    @NonNull
    public static final WebChromeClient chromeClient = new WebChromeClient();

    public final class FileChooserClient extends ContentWebView.ChromeClient {
        /**
         * Returning true tells the WebView that the result will be delivered through
         * filePathCallback, wrapped in a FileChooserCallback.
         */
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            FileChooserCallback callback =
                    new FileChooserCallback(filePathCallback, fileChooserParams);
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            BrowserLauncher.showFileChooser(
                    acceptTypes != null && acceptTypes.length == 1 ? acceptTypes[0].split(",")
                            : acceptTypes,
                    fileChooserParams.isCaptureEnabled(), callback, null, null,
                    ViewUtils.getActivity(rootView));
            return true;
        }
    }

    public final class PageClient extends ContentWebView.ViewClient {
        public final WebPageView outer = WebPageView.this;

        /**
         * Before Android N, a network URL with a safe scheme loads inside the web view (returns
         * false) while the page has never loaded or the view is not visible. Every other URL goes
         * to handleUrl.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N &&
                    (!everLoaded || webView.getVisibility() != View.VISIBLE) &&
                    URLUtil.isNetworkUrl(url) && IntentUtils.isSafeScheme(url)) {
                return false;
            }

            return handleUrl(url, webView.getUrl());
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Only main-frame navigations with a user gesture that are not redirects are taken
            // over; every other request loads in the web view.
            if (request.isForMainFrame() && request.hasGesture() &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !request.isRedirect())) {
                // An affiliate-ad navigation that another app opened is not loaded here.
                if (AdUrlMatcher.handle(view, request)) {
                    return true;
                }

                return handleUrl(request.getUrl().toString(), view.getUrl());
            }

            return false;
        }

        /**
         * Returns true when the URL was handled outside this web view. Safe network URLs open
         * through BrowserNavigation; other URLs go to the news handler, then to the generic router.
         * False from both lets the web view load the URL.
         */
        public boolean handleUrl(@NonNull String url, @Nullable String pageUrl) {
            // Either opens the URL in the foreground through BrowserNavigation and returns true,
            // or falls through to the routers below.
            if (URLUtil.isNetworkUrl(url) && IntentUtils.isSafeScheme(url) && BrowserNavigation.isAvailable()) {
                BrowserNavigation.Builder request = BrowserNavigation.forUrl(url);
                Browser.UrlOrigin type;
                // The origin depends on the category: a campaign item whose config id has the
                // "_fake_campaign_entry_" prefix is a campaign entry, one whose config equals the
                // backend's campaign tab is a campaign tab, and everything else is a plain link.
                if (category instanceof CampaignTag && category instanceof TabItem) {
                    FeedConfig2 campaignConfig = ((TabItem) category).config;
                    if (campaignConfig.id.startsWith("_fake_campaign_entry_")) {
                        type = Browser.UrlOrigin.CAMPAIGN_ENTRY;
                    } else if (campaignConfig.equals(App.appState().getNewsFeedBackend().getCampaignTab())) {
                        type = Browser.UrlOrigin.CAMPAIGN_TAB;
                    } else {
                        type = Browser.UrlOrigin.Link;
                    }
                } else {
                    type = Browser.UrlOrigin.Link;
                }
                request.setOrigin(type);
                request.setForeground(true);
                request.open();
                return true;
            }
            return UrlRouter.handleNewsUri(url, null) ||
                    UrlRouter.handleUrl(url, pageUrl, false);
        }

        /**
         * Clears the received-error state and gives the JS bridge the URL now loading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setReceivedError(false);
            newsDataBridge.setCurrentUrl(url);
        }

        /**
         * everLoaded becomes true after the first successful load and stays true. offline is set
         * only when the load failed and the network monitor reports no connection. The flags are
         * updated before updateVisibility, which reads them, and the pull refresh is then
         * finished.
         */
        @Override
        public void onPageFinished(@Nullable String url, boolean success) {
            setRefreshing(false, success);
            everLoaded |= success;
            showError = !success;
            offline = !success && !App.networkMonitor().getNetworkStatus().isConnected();
            updateVisibility();
            refreshController.finishRefresh();
        }

        /**
         * Setting renderGone makes the next recreateIfNeeded rebuild the web view. The reload is
         * posted only when the page is resumed and attached; otherwise the rebuild waits for
         * onShown, onResume or a refresh. Returning true tells the system the crash was handled.
         */
        @TargetApi(Build.VERSION_CODES.O)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            renderGone = true;
            if (resumed && attached) {
                ThreadUtils.postToMainThread(() -> {
                    reload(false);
                });
            }
            ViewUtils2.destroyCrashedWebView(view, detail);
            return true;
        }
    }

    /**
     * The three objects createBundle builds together; the constructor and recreateIfNeeded always
     * replace all three at once.
     */
    public static final class ViewBundle {
        /** The new web view. */
        @NonNull
        public final ContentWebView webView;

        /** The new refresh controller. */
        @NonNull
        public final RefreshLoadingView controller;

        /** The new news data js bridge. */
        @NonNull
        public final WebAppJsInterface.Marker bridge;

        public ViewBundle(@NonNull ContentWebView webView, @NonNull RefreshLoadingView controller,
                          @NonNull WebAppJsInterface.Marker bridge) {
            this.webView = webView;
            this.controller = controller;
            this.bridge = bridge;
        }
    }

    /**
     * Added to the network monitor in the constructor and removed in onDestroy.
     */
    @NonNull
    public final ConnectivityListener connectivityListener =
            new ConnectivityListener(this, 1);

    /**
     * Chooses the refresh controller's state and gesture target in createBundle.
     */
    public final boolean pullEnabled;

    public boolean destroyed;
    public boolean renderGone;
    /**
     * True before the first reload and again after recreateIfNeeded; onShown and onResume start a
     * load while it is set.
     */
    public boolean needsLoad = true;
    /**
     * Listeners hear refresh start and finish only for reloads where this is true; see
     * setRefreshing.
     */
    public boolean forceReload;
    public boolean refreshing;
    public boolean everLoaded;

    /** Loaded once any load of the page succeeded. */
    @Override
    public boolean isLoaded() {
        // The value never goes back to false after a success, except when recreateIfNeeded
        // rebuilds the web view.
        return everLoaded;
    }
    public boolean showError;
    public boolean offline;

    @NonNull
    public final ListenerList<PageListener> listeners = new ListenerList<>();

    @NonNull
    public final PullSpinner spinner;

    @NonNull
    public final View errorPage;

    @NonNull
    public final ImageView errorImage;

    @Nullable
    public final WindowAdjuster resizeController;

    @NonNull
    public final KeyedItem category;

    @NonNull
    public final String url;

    @NonNull
    public ContentWebView webView;

    @NonNull
    public RefreshLoadingView refreshController;

    @NonNull
    public WebAppJsInterface.Marker newsDataBridge;

    /**
     * Reads the root view from the superclass after inflating it, so the padding from
     * inflateRootView is already applied.
     */
    public WebPageView(
            @NonNull ViewGroup parent, @NonNull KeyedItem category,
            @NonNull String url, boolean pullEnabled) {
        super(inflateRootView(parent, category), null);

        View rootView = this.rootView;
        Context context = rootView.getContext();

        this.category = category;

        NewsFeedBackend newsFeed = App.appState().getNewsFeedBackend();
        String cityId = newsFeed.getCurrentCityId();
        // The city id is added before the tracking step, so it is part of the URL passed to
        // buildTrackingUrl.
        if (cityId != null) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("ip_city", cityId)
                    .build().toString();
        }

        this.url = UrlTracking.buildTrackingUrl(url, null, null);

        this.pullEnabled = pullEnabled;

        spinner = rootView.findViewById(ViewIds.spinner);
        spinner.setStaticMode(false);
        // The listener is stored as a tag on the spinner, and it recolors the bar with the current
        // theme color.
        spinner.setTag(
                ViewIds.theme_listener_tag_key,
                new ThemeManager.ThemeListener() {
                    @Override
                    public void onThemeChanged() {
                        spinner.setBarColor(ThemeManager.themeColor);
                    }
                });

        errorPage = rootView.findViewById(ViewIds.error_page);
        errorImage = errorPage.findViewById(ViewIds.error_image);

        TextView retryButton = errorPage.findViewById(ViewIds.more_button_content);
        StringResolver.setText(retryButton, context.getString(
                StringIds.discover_connection_failed_retry_button));
        // Retry always forces a reload, so listeners receive refresh start and finish events.
        retryButton.setOnClickListener(ThrottledClickListener.throttle(v -> {
            reload(true);
        }));

        // Null when the unwrapped activity is not a ResizeHost; every use below checks for null
        // first.
        resizeController = createResizeController(parent.getContext());

        ViewBundle bundle = createBundle();
        this.webView = bundle.webView;
        this.refreshController = bundle.controller;
        this.newsDataBridge = bundle.bridge;

        App.networkMonitor()
                .addListener(connectivityListener);
    }

    @NonNull
    private static View inflateRootView(
            @NonNull ViewGroup parent, @NonNull KeyedItem category) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.webview_page_view, parent, false);
        // Every category except a CampaignTag gets extra top padding equal to the category toolbar
        // height.
        if (!(category instanceof CampaignTag)) {
            Resources res = parent.getResources();
            // Offset the content by the height of the category toolbar.
            int paddingTop = res.getDimensionPixelSize(DimenIds.news_category_toolbar_height);
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop() + paddingTop,
                    v.getPaddingRight(), v.getPaddingBottom());
        }
        return v;
    }

    @Nullable
    private static WindowAdjuster createResizeController(Context context) {
        Point toastOffset = ViewUtils.toastOffset;
        Activity activity = ViewUtils.unwrapActivity(context);
        return activity instanceof ResizeHost ? ((ResizeHost) activity).getWindowAdjuster() : null;
    }

    /**
     * A web view that is not yet destroyed gets the empty clients and stops loading. In every case
     * it is detached from its parent, and destroy is posted to a later main-thread pass instead of
     * being called during the current call.
     */
    public static void resetWebView(@NonNull ContentWebView webView) {
        if (!webView.destroyed) {
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(emptyViewClient);
            webView.stopLoading();
        }
        ViewUtils.removeFromParent(webView);
        ThreadUtils.postToMainThread(() -> webView.destroy());
    }

    @Override
    public boolean addListener(@NonNull PageListener listener) {
        return listeners.add(listener);
    }

    /**
     * The callback is told success with no items immediately, before any load finishes; the real
     * outcome reaches PageListeners through setRefreshing. A reload starts unless a load is
     * already running with no error shown.
     */
    @Override
    public void refresh(@Nullable Consumer2<RefreshResult> callback) {
        if (callback != null) {
            callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
        }
        if (!refreshing || showError) {
            reload(true);
        }
    }

    /**
     * The callback is posted to the main thread rather than called inline.
     */
    @Override
    public void scrollToTop(@Nullable Runnable callback) {
        webView.setScrollY(0);
        if (callback != null) {
            ThreadUtils.postToMainThread(callback);
        }
    }

    @Override
    public int getScrollOffset() {
        return webView.getScrollY();
    }

    @Override
    public boolean isForceRefreshing() {
        return refreshing && forceReload;
    }

    /**
     * Rebuilds a dead web view, loads on first show, updates the resize mode, then saves the
     * current time for this category's key.
     */
    @Override
    public void onShown() {
        super.onShown();
        recreateIfNeeded();
        if (needsLoad) {
            reload(false);
        }
        updateResizeMode();

        NewsFeedBackend newsFeed = App.appState().getNewsFeedBackend();
        String id = category.getKey();
        newsFeed.saveCityTime(System.currentTimeMillis(), id);
    }

    @Override
    public boolean removeListener(@NonNull PageListener listener) {
        return listeners.remove(listener);
    }

    /**
     * When the page was started and resumed, it hides the keyboard and sets the resize controller
     * back to ADJUST_RESIZE before the superclass handles hiding.
     */
    @Override
    public void onHidden() {
        if (started && resumed) {
            ViewUtils.hideKeyboard(rootView);
            if (resizeController != null) {
                resizeController.setMode(WindowAdjuster.Mode.ADJUST_RESIZE, 400L);
            }
        }
        super.onHidden();
    }

    /**
     * Clears resumed after pausing the web view, so a web view rebuilt later by recreateIfNeeded
     * is paused too.
     */
    @Override
    public void onPause() {
        if (attached && started) {
            ViewUtils.hideKeyboard(rootView);
            if (resizeController != null) {
                resizeController.setMode(WindowAdjuster.Mode.ADJUST_RESIZE, 400L);
            }
        }
        webView.onPause();
        resumed = false;
    }

    @Override
    public void onStarted() {
        started = true;
        updateResizeMode();
    }

    @Override
    public void onStopped() {
        if (attached && resumed) {
            ViewUtils.hideKeyboard(rootView);
            if (resizeController != null) {
                resizeController.setMode(WindowAdjuster.Mode.ADJUST_RESIZE, 400L);
            }
        }
        started = false;
    }

    /**
     * resumed is set before recreateIfNeeded, so a rebuilt web view is not paused. A pending load
     * starts only when the page is attached.
     */
    @Override
    public void onResume() {
        resumed = true;
        recreateIfNeeded();
        if (needsLoad && attached) {
            reload(false);
        }
        webView.onResume();
        updateResizeMode();
    }

    /**
     * Setting destroyed first stops any later recreateIfNeeded from building a new web view for
     * this page.
     */
    @Override
    public void onDestroy() {
        destroyed = true;

        App.networkMonitor()
                .removeListener(connectivityListener);

        resetWebView(webView);
        refreshController.cancel();
        super.onDestroy();
    }

    @Override
    public boolean handleBack() {
        // Back scrolls to top when scrolled; at the top it is not consumed.
        if (webView.getScrollY() == 0) {
            return false;
        }
        webView.setScrollY(0);
        return true;
    }

    /**
     * When needsLoad was set, the page URL is loaded with loadUrl and no pull-refresh animation
     * starts. Later reloads start the refresh controller if it is idle. They reload the current
     * page when the web view already has a network URL, and otherwise load the page URL again.
     */
    public void reload(boolean force) {
        recreateIfNeeded();

        boolean isFurtherLoad = needsLoad;
        needsLoad = false;
        forceReload = force;

        // refreshing is set before updateVisibility, so the spinner shows and the web view is
        // hidden while loading.
        setRefreshing(true, true);

        showError = false;
        offline = false;
        updateVisibility();

        if (!isFurtherLoad && !refreshController.isRefreshing()) {
            refreshController.startRefresh();
        }

        if (!isFurtherLoad && URLUtil.isNetworkUrl(webView.getUrl())) {
            webView.reload();
        } else {
            newsDataBridge.setCurrentUrl(url);
            webView.loadUrl(url);
        }

        if (attached && started && resumed) {
            ViewUtils.hideKeyboard(rootView);
        }
    }

    /**
     * Builds a fresh web view with this page's clients and JS interfaces and inserts it at index 0
     * of the gesture handler. It wraps the web view in a RefreshLoadingView whose refresh listener
     * calls refresh(null).
     */
    @NonNull
    public ViewBundle createBundle() {
        FileChooserClient chromeClient = new FileChooserClient();
        PageClient viewClient = new PageClient();

        // A pull on the page refreshes it as refresh() does.
        Runnable callback = () -> refresh(null);

        View rootView = this.rootView;
        Context context = rootView.getContext();

        ContentWebView webView = new ContentWebView(context, chromeClient);
        webView.setWebViewClient(new SafeWebViewClient.Wrapper(viewClient));
        webView.addJavascriptInterface(new FreeDataJsInterface(context), "FreeData");

        SocialJsInterface socialHelper = new SocialJsInterface(webView);
        webView.addJavascriptInterface(socialHelper, "opera_social");

        WebAppJsInterface interfaceForWebPage = new WebAppJsInterface(socialHelper);
        webView.addJavascriptInterface(interfaceForWebPage, "news_data_h5");

        webView.addJavascriptInterface(new TabHolder(webView), "operamini_clientInfoJsApi");
        webView.addJavascriptInterface(new UcSdkJsInterface(), "ucMobileSdk");

        SwipeRefreshGestureHandler gestureHandler =
                rootView.findViewById(ViewIds.swipe_refresh_gesture_handler);
        RefreshView refreshView = rootView.findViewById(ViewIds.start_page_refresh_view);

        gestureHandler.addView(webView, 0);

        RefreshLoadingView controller = new RefreshLoadingView(refreshView, webView);
        gestureHandler.setRefreshGestureListener(controller);
        // When pullEnabled is false, the controller is active and the gesture handler targets the
        // web view. When it is true, the controller is inactive and the handler has no target.
        if (!pullEnabled) {
            controller.setActive(true);
            gestureHandler.setTarget(null);
            gestureHandler.setTarget(webView);
        } else {
            controller.setActive(false);
            gestureHandler.setTarget(null);
        }

        controller.setRefreshListener(new RefreshListenerAdapter(callback));
        return new ViewBundle(webView, controller, interfaceForWebPage.marker);
    }

    public void recreateIfNeeded() {
        // Returns early when the page is destroyed, or when the web view is alive and its render
        // process has not gone; otherwise the web view is rebuilt.
        if (destroyed || !webView.destroyed && !renderGone) {
            return;
        }
        resetWebView(webView);
        refreshController.cancel();

        renderGone = false;
        needsLoad = true;
        everLoaded = false;
        forceReload = false;
        refreshing = false;
        showError = false;
        offline = false;

        ViewBundle bundle = createBundle();
        webView = bundle.webView;
        refreshController = bundle.controller;
        newsDataBridge = bundle.bridge;

        // A new web view starts in the resumed state, so it is paused to match the page when the
        // page is not resumed.
        if (!resumed) {
            webView.onPause();
        }
    }

    /**
     * Does nothing when the state is unchanged, so listeners get one start and one finish per
     * change, and only when forceReload is set.
     */
    public void setRefreshing(boolean refreshing, boolean success) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;

        if (forceReload) {
            for (PageListener l : listeners) {
                if (refreshing) {
                    l.onRefreshStarted(this);
                } else {
                    l.onRefreshFinished(this, success);
                }
            }
        }
    }

    /**
     * With an error, only the error page is visible. Otherwise the spinner is shown in place of
     * the web view while refreshing, and the error image is cleared.
     */
    public void updateVisibility() {
        if (showError) {
            webView.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
            spinner.setState(0);
            errorPage.setVisibility(View.VISIBLE);
            errorImage.setImageResource(DrawableIds.desert_mechanics);
        } else {
            webView.setVisibility(refreshing ? View.GONE : View.VISIBLE);
            spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
            spinner.setState(refreshing ? 2 : 0);
            errorPage.setVisibility(View.GONE);
            errorImage.setImageDrawable(null);
        }
    }

    /**
     * Applies only while the page is attached, started and resumed; the feed config flag picks
     * ADJUST_RESIZE or ADJUST_NOTHING_STATE_UNSPECIFIED.
     */
    public void updateResizeMode() {
        if (resizeController != null && attached && started && resumed) {
            FeedConfig.FeedConfigFlag flag = FeedConfig.FeedConfigFlag.ENABLE_IME_ADJUST_RESIZE_FOR_H5_CATEGORY;
            WindowAdjuster.Mode mode = flag.isEnabled(FeedConfig.PREFS)
                    ? WindowAdjuster.Mode.ADJUST_RESIZE
                    : WindowAdjuster.Mode.ADJUST_NOTHING_STATE_UNSPECIFIED;
            resizeController.setMode(mode, 0L);
        }
    }
}
