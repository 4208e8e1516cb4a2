package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.opera.android.App;
import com.opera.android.hints.FootballTabHint;
import com.opera.android.hints.HintManager;

/**
 * The main screen's bottom tab bar controller (the activity's "com.opera.android.utilities.TABS_CONTROLLER_SERVICE"):
 * its tabs, and the item, tab and video tab waiting to be opened once the news feed page shows. It is the group of
 * its tab items, so they share their badge state.
 */
public final class FeedTab2 {
    @NonNull
    public final Context context;
    @NonNull
    public final MultiListener listener;
    @NonNull
    public final TabContainer tabs;
    @Nullable
    public NewsItem2 pendingItem;
    @Nullable
    public String pendingTabName;
    @Nullable
    public VideoTabsFragment.TabType pendingVideoTab;
    /** A tab asked for before the page showed: selected a second after the next show. */
    public boolean pendingDelayedAction;
    @Nullable
    public FootballTabHint footballHint;

    public FeedTab2(@NonNull FragmentActivity activity, @NonNull View view, @NonNull FragmentManager fragmentManager,
            @NonNull MultiListener listener) {
        this.context = activity;
        this.listener = listener;
        this.tabs = new TabContainer(this, view, fragmentManager);
        selectTab(FeedTab.Section.MAIN.name());
        if (tabs.visible.contains(FeedTab.Section.FOOTBALL)) {
            footballHint = new FootballTabHint(activity, HintManager.HintType.FOOTBALL_TAB);
        }
    }

    /** Selects the named tab, or keeps it pending until the tabs can show it. */
    public final void selectTab(@NonNull String name) {
        if (tabs.select(name)) {
            pendingTabName = null;
            pendingDelayedAction = false;
        } else {
            pendingTabName = name;
            pendingDelayedAction = true;
        }
    }

    /** Opens the link of the activity item waiting for the news tab, as the activity dialog opens it. */
    public final void openItem(@NonNull NewsItem2 item) {
        pendingItem = null;
        if (!android.text.TextUtils.isEmpty(item.actionUrl)) {
            ExternalUrlOpener.openConfiguredUrl(item.actionUrl, item.id,
                    com.opera.android.browser.Browser.UrlOrigin.CommercialActivity);
        }
    }

    /** Drops what waited for this visit of the page. */
    public final void reset() {
        pendingItem = null;
        pendingVideoTab = null;
    }

    /** Called by the tabs when a section is shown. */
    final void onSectionShown(@NonNull FeedTab.Section section, @NonNull androidx.fragment.app.Fragment fragment) {
        if (section == FeedTab.Section.SOCIAL_VIDEOS && pendingVideoTab != null) {
            // The page is built by now (commitNow ran its onCreate): its pager takes the tab, now or when its tabs arrive.
            VideoTabsFragment videos = (VideoTabsFragment) fragment;
            if (videos.tabPager != null) {
                videos.tabPager.selectedTab = pendingVideoTab.tabInfo;
                videos.tabPager.selectTab(pendingVideoTab.tabInfo);
            } else {
                videos.pendingTab = pendingVideoTab;
            }
            pendingVideoTab = null;
        } else if (section == FeedTab.Section.FOOTBALL) {
            PrefFile.MmkvPreferences.MmkvEditor editor = App.cookieManager(PrefFile.HINTS).new MmkvEditor();
            editor.putBoolean("football_tab_displayed", true);
            editor.apply(true);
            if (footballHint != null) {
                footballHint.dismiss();
            }
        }
    }
}
