package com.opera.android.browser;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.opera.android.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser tabs of the main activity: makes the tab of each browser page, keeps the list of open
 * tabs, and knows which page fragment is in front. The tabs share one {@link BrowserFragment}.
 */
public final class TabManager {
    private static final String BROWSER_TAG = "browser";

    /** Whether a tab is loading a page. */
    public enum LoadingState {
        None, Loading
    }

    @NonNull
    public final MainActivity activity;
    @NonNull
    public final BrowserFragment browser;
    @NonNull
    public final List<ArticleTabController> tabList = new ArrayList<>();

    public TabManager(@NonNull MainActivity activity) {
        this.activity = activity;
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment existing = fragments.findFragmentByTag(BROWSER_TAG);
        if (existing instanceof BrowserFragment) {
            browser = (BrowserFragment) existing;
        } else {
            browser = new BrowserFragment();
            fragments.beginTransaction().add(browser, BROWSER_TAG).commitNow();
        }
        browser.tabManager = this;
    }

    /** Makes the tab of a browser page, its web view shown in container, and adds it to the list. */
    @NonNull
    public ArticleTabController createPage(@NonNull ViewGroup container, @NonNull Browser.PageType pageType,
            @NonNull Browser.UrlOrigin source) {
        BrowserView view = browser.createBrowserView(container, browser.defaultType, browser.defaultMode);
        ArticleTabController page = new ArticleTabController(container, view);
        page.browser = browser;
        page.tabManager = this;
        tabList.add(page);
        return page;
    }

    /** Lets go of a closing tab's web view; its history is kept until the tab is gone. */
    public void detachTab(@NonNull ArticleTabController page) {
        page.tabHolder.detach();
    }

    /** The browser page fragment in front: the last one added that is shown. */
    @Nullable
    public Fragment getCurrentFragment() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseBrowserPageFragment && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** The tab of the page in front, or null when no browser page is shown. */
    @Nullable
    public ArticleTabController getActiveTab() {
        Fragment fragment = getCurrentFragment();
        return fragment instanceof BaseBrowserPageFragment ? ((BaseBrowserPageFragment) fragment).page : null;
    }
}
