/*
 * Controls a sticky ad list shown next to a browser web view. The constructor gives the
 * RecyclerView a linear layout manager and builds a PageAdSection fed by an AdSectionLoader. It
 * then attaches a StartPageBaseAdapter over that section, adds a layout-change listener to the
 * container, and registers a PageEventListener with the event dispatcher. Tab events for the
 * current tab call updateVisibility, which checks the tab's state, the predicate and shouldShow.
 * When the list becomes visible, the section is activated, shown is set, and the tab is recorded
 * in the static shownTabs set.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ads.PageAdSection;
import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabClosedEvent;
import com.opera.android.browser.webview.BrowserWebView;
import com.opera.android.browser.webview.WebViewContainer;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;

import java.util.Iterator;
import java.util.Set;

public final class PageAdController {
    @Nullable
    public PageAdSection adSection;
    @Nullable
    public AdState adState;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BrowserWebView webView;
    @NonNull
    public final WebViewContainer webViewContainer;
    @NonNull
    public final TabPredicate tabPredicate;
    @NonNull
    public final CurrentPageSupplier currentPageSupplier;
    public boolean shown;
    public final boolean showOnTop;
    @Nullable
    public PageEventListener eventListener;
    /**
     * The set is static, so every controller shares it. updateVisibility adds each tab the list
     * was shown on, and shouldShow consults it when shareEverShownState is set.
     */
    @NonNull
    public static final Set<BrowserTab> shownTabs = CollectionUtils2.emptySet();

    public final class PageEventListener {
        @Subscribe
        public void onTabClosed(@NonNull TabClosedEvent event) {
            if (isCurrent(event.tab)) {
                PageAdController.this.updateVisibility();
            }
        }

        @Subscribe
        public void onTabSelected(@NonNull TabSelectedEvent event) {
            if (isCurrent(event.tab)) {
                PageAdController.this.updateVisibility();
            }
        }

        @Subscribe
        public void onTabStateChanged(@NonNull TabStateEvent event) {
            // State changes trigger a re-check only until the list has first been shown. After
            // that, only close and select events re-evaluate.
            if (event.newState != event.oldState && isCurrent(event.tab) && !PageAdController.this.shown) {
                PageAdController.this.updateVisibility();
            }
        }

        @Subscribe
        public void onTabLoadingChanged(@NonNull TabLoadingEvent event) {
            // A loading change follows the same rule, so a tab that stops loading can satisfy the
            // shareEverShownState check in shouldShow.
            if (event.previous != event.current && isCurrent(event.tab) && !PageAdController.this.shown) {
                PageAdController.this.updateVisibility();
            }
        }

        public final boolean isCurrent(@NonNull BrowserTab tab) {
            // Compares by identity with the supplier's current tab, so events from other tabs are
            // ignored.
            return tab == PageAdController.this.currentPageSupplier.get();
        }
    }

    public PageAdController(@NonNull RecyclerView recyclerView, @NonNull BrowserWebView webView, @NonNull WebViewContainer webViewContainer, @NonNull TabPredicate tabPredicate, @NonNull CurrentPageSupplier currentPageSupplier, boolean showOnTop) {
        this.recyclerView = recyclerView;
        this.webView = webView;
        this.webViewContainer = webViewContainer;
        this.tabPredicate = tabPredicate;
        this.currentPageSupplier = currentPageSupplier;
        this.showOnTop = showOnTop;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        AdState adState = new AdState();
        this.adState = adState;
        this.adSection = new PageAdSection(App.adsFacade(), new AdSectionLoader(adState, new PageAdConverter(this, new ObjectConverter(9))), ViewUtils.unwrapActivity(recyclerView.getContext()), PageAdSection.FillMode.FILL_OR_REQUEST);
        Object set = StartPageBaseAdapter.failedViewTypes;
        PageAdSection pageAdSection = this.adSection;
        recyclerView.setAdapter(new StartPageBaseAdapter(pageAdSection, pageAdSection.getViewHolderFactory(), new BinderRegistry(new DefaultLayoutProvider(), null, null)));
        webViewContainer.addOnLayoutChangeListener(new LayoutChangeListener(this));
        this.eventListener = new PageEventListener();
        // Registration is what lets the @Subscribe methods receive tab events.
        EventDispatcher2.register(this.eventListener);
    }

    public final void updateVisibility() {
        if (this.adSection != null) {
            BrowserTab tab = this.currentPageSupplier.get();
            // Hides the list unless the tab is open, active, accepted by the predicate
            // and passes shouldShow. Hiding never deactivates the section or resets shown.
            boolean show = (tab == null || tab.isDestroyed() || !tab.isActive() || !this.tabPredicate.test(tab) || !shouldShow(tab)) ? false : true;
            this.recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                // Each positive check calls setActive(true) again. Hiding the list leaves the
                // section active and shown unchanged.
                this.adSection.setActive(true);
                this.shown = true;
                shownTabs.add(tab);
            }
        }
    }

    /** Whether the sticky ad may be shown on the given tab. */
    private boolean shouldShow(@NonNull BrowserTab tab) {
        AdConfigLoader.StickyConfig stickyConfig = CityTypeAdapter.getAppSettings().stickyConfig;
        // The ad is refused when there is no sticky config or when the config's showOnTop differs
        // from this controller's.
        if (stickyConfig == null || stickyConfig.showOnTop != this.showOnTop) {
            return false;
        }
        String url = tab.getUrl();
        // Only network URLs with a non-empty host are checked against the blacklist, and a host
        // matching any entry blocks the ad.
        if (stickyConfig.urlDomainBlacklist != null && url != null && URLUtil.isNetworkUrl(url)) {
            String host = PolicyHolder.getHost2(url);
            if (!TextUtils.isEmpty(host)) {
                Iterator<String> it = stickyConfig.urlDomainBlacklist.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (PolicyHolder.matchesDomain(host, it.next())) {
                        return false;
                    }
                }
            }
        }
        // The tab must be in a mode the config allows: transcoded with allowedInTranscodedMode, or
        // original with allowedInOriginalMode. For example, an original-mode tab with only
        // transcoded mode allowed returns false.
        if ((!stickyConfig.allowedInTranscodedMode || !tab.isTranscodedMode()) && (!stickyConfig.allowedInOriginalMode || !tab.isOriginalMode())) {
            return false;
        }
        // In landscape, the ad also needs allowedInLandscapeMode.
        if (!stickyConfig.allowedInLandscapeMode && !DimenUtil.isPortrait()) {
            return false;
        }
        // Once the ad has been shown, or when showAfterScrollPx is 0 or less, the scroll checks
        // are skipped.
        if (this.shown || stickyConfig.showAfterScrollPx <= 0.0f) {
            return true;
        }
        // If the container has scrolled past the web view's top, the threshold counts as passed.
        if (this.webView.getTop() < this.webViewContainer.getScrollY()) {
            return true;
        }
        // showAfterScrollPx is a fraction of screen height. With 0.5 on a 2000 px screen, the web
        // view's top plus its scrollY must reach 1000 px, and scrollY must be positive. Otherwise
        // the ad shows only if sharing is on, the tab was shown before and the tab is not loading.
        if (this.webView.getScrollY() <= 0 || !(((float) (this.webView.getTop() + this.webView.getScrollY())) >= stickyConfig.showAfterScrollPx * DimenUtil.getScreenHeight())) {
            return stickyConfig.shareEverShownState && shownTabs.contains(tab) && !tab.isLoading();
        }
        return true;
    }
}
