package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.opera.android.newsfeedpage.feeds.NewsTabFragment;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The tabs of the main tab bar: one tab item per section in the page's tab widget, and the section's page fragment
 * (tagged with the section name) shown in the page's content frame while its tab is selected.
 */
public final class TabContainer {
    @NonNull
    public final FeedTab2 owner;
    @NonNull
    public final FragmentManager fragmentManager;
    @NonNull
    public final List<FeedTab.Section> visible = new ArrayList<>();
    @NonNull
    public final Map<FeedTab.Section, TabItem2> items = new EnumMap<>(FeedTab.Section.class);
    @Nullable
    public FeedTab.Section current;
    @NonNull
    public final FrameLayout content;

    public TabContainer(@NonNull FeedTab2 owner, @NonNull View page, @NonNull FragmentManager fragmentManager) {
        this.owner = owner;
        this.fragmentManager = fragmentManager;
        ViewGroup root = (ViewGroup) page;
        content = new FrameLayout(page.getContext());
        content.setId(android.R.id.tabcontent);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        TabWidget bar = new TabWidget(page.getContext());
        bar.setId(android.R.id.tabs);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int[] icons = {DrawableResources.ic_tab_indicator_main, DrawableResources.ic_tab_indicator_clip_short,
                DrawableResources.ic_tab_indicator_squad, DrawableResources.ic_tab_indicator_football, 0,
                DrawableResources.ic_tab_indicator_messages, DrawableResources.ic_tab_indicator_profile};
        for (FeedTab.Section section : FeedTab.Section.values()) {
            if (section == FeedTab.Section.CLIP_SHORTS) {
                continue; // no page fragment in the app for this section
            }
            String label = section.name().charAt(0) + section.name().substring(1).toLowerCase().replace('_', ' ');
            int id = View.generateViewId();
            TabItem2 item = section == FeedTab.Section.MAIN
                    ? new RefreshTabView(owner, id, bar, icons[section.ordinal()], label)
                    : new TabItem2(owner, id, bar, icons[section.ordinal()], label);
            item.listener = new TabSelectListener(this, section.name());
            bar.addView(item.root, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            items.put(section, item);
            visible.add(section);
        }
    }

    @Nullable
    public final FeedTab.Section getCurrentSection() {
        return current;
    }

    /** What a tap on the selected tab does (the close button of a page over the tabs does the same). */
    @Nullable
    public final TabItem2.TabListener getCurrentListener() {
        return current == null ? null : items.get(current).listener;
    }

    @Nullable
    public final String getCurrentTabName() {
        return current == null ? null : current.name();
    }

    @Nullable
    public final PopupFragment getCurrentFragment() {
        Fragment fragment = current == null ? null : fragmentManager.findFragmentByTag(current.name());
        return fragment instanceof PopupFragment ? (PopupFragment) fragment : null;
    }

    /** Shows the named section's page; false while it can't be (unknown or hidden section, page not on screen, state saved). */
    public final boolean select(@NonNull String name) {
        FeedTab.Section section = null;
        for (FeedTab.Section s : visible) {
            if (s.name().equals(name)) {
                section = s;
            }
        }
        if (section == null || !content.isAttachedToWindow() || fragmentManager.isStateSaved()) {
            return false;
        }
        if (section == current) {
            return true;
        }
        PopupFragment old = getCurrentFragment();
        Fragment fragment = fragmentManager.findFragmentByTag(section.name());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (old != null) {
            old.onPageVisibilityChanged(false);
            transaction.hide(old);
        }
        if (fragment == null) {
            fragment = create(section);
            if (fragment instanceof BasePopupFragment) {
                // A tab page builds its view from the news sources and this tab bar (BasePopupFragment.onViewCreated).
                ((BasePopupFragment) fragment).item = com.opera.android.App.newsProvider();
                ((BasePopupFragment) fragment).config = owner;
            }
            transaction.add(android.R.id.tabcontent, fragment, section.name());
        } else {
            transaction.show(fragment);
        }
        transaction.commitNow();
        if (current != null) {
            items.get(current).setSelected(false);
        }
        current = section;
        items.get(section).setSelected(true);
        owner.onSectionShown(section, fragment);
        if (fragment instanceof PopupFragment) {
            ((PopupFragment) fragment).onPageVisibilityChanged(true);
        }
        return true;
    }

    /** A tap on a tab selects its section. */
    public static final class TabSelectListener implements TabItem2.TabListener {
        @NonNull
        public final TabContainer tabs;
        @NonNull
        public final String name;

        public TabSelectListener(@NonNull TabContainer tabs, @NonNull String name) {
            this.tabs = tabs;
            this.name = name;
        }

        @Override
        public void onAction() {
            tabs.owner.selectTab(name);
        }
    }

    @NonNull
    private static Fragment create(@NonNull FeedTab.Section section) {
        switch (section) {
            case SOCIAL_VIDEOS:
                return new VideoTabsFragment();
            case SQUAD:
                return new SquadFragment();
            case FOOTBALL:
                return new FootballTabFragment();
            case MESSAGES:
                return new InboxFragment();
            case PROFILE:
                return new ProfileFragment();
            default:
                return new NewsTabFragment();
        }
    }
}
