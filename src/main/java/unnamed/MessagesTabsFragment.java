package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.CustomTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.opera.android.BaseFragment;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.hints.HintEvent;
import com.opera.android.hints.HintManager;
import com.opera.android.news.social.widget.FontTextCustomTabLayout;

import java.util.ArrayList;

/**
 * Holds two tabs: index 0 is notifications and index 1 is messages. Many branches below rely on
 * these fixed indexes.
 */
public final class MessagesTabsFragment extends TabPagerFragment implements FeedHost.UserListener {
    @NonNull
    public final HintListener hintListener = new HintListener();
    public int initialTab;
    public boolean needsReset;
    @Nullable
    public StylingTextView secondTabTip;
    @Nullable
    public StylingTextView firstTabTip;
    @Nullable
    public final String filterKey;
    @NonNull
    public final String inboxSource;
    public int tabType;
    @Nullable
    public PublisherRef unreadInfo;
    @Nullable
    public ArrayList tabs2;
    @Nullable
    public View filterButton;
    /** The messages filter picked in the filter popup (MessageFilterPopup) and the group it is in. */
    @Nullable
    public MessageFilter selectedFilter;
    public int selectedGroupId;

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            MessagesTabsFragment messagesTabsFragment = MessagesTabsFragment.this;
            // The filter button is VISIBLE only when the user is logged in and the messages
            // tab is selected; otherwise it is GONE.
            messagesTabsFragment.filterButton.setVisibility(com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.isLoggedIn() && position == 1 ? View.VISIBLE : View.GONE);
            messagesTabsFragment.onTabSelected(position);
            UiThread.post(new DispatchRunnable9(messagesTabsFragment, 8));
        }
    }

    /**
     * tabType 0 or 1 is kept and anything else becomes 2. initialTab: 0 or 1 opens messages (1),
     * 2 opens notifications (0), and any other value gives -1, which createTabs turns into 0.
     */
    public MessagesTabsFragment(@NonNull com.opera.android.BaseFragment.Host page, int tabType, @Nullable String filterKey, @Nullable PublisherRef unreadInfo, @NonNull String inboxSource) {
        super(page);
        int type = 0;
        int initialTab = 0;
        if (tabType != 0) {
            type = tabType != 1 ? 2 : 1;
        }
        this.tabType = type;
        if (tabType == 0 || tabType == 1) {
            initialTab = 1;
        } else if (tabType != 2) {
            initialTab = -1;
        }
        this.initialTab = initialTab;
        this.unreadInfo = unreadInfo;
        this.filterKey = filterKey;
        this.inboxSource = inboxSource;
        com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.seenIds.add("messages");
    }

    @Override
    public final boolean handleBackPress(@Nullable Consumer2<RefreshResult> callback) {
        ViewPager viewPager = this.viewPager;
        if (viewPager == null) {
            return false;
        }
        // Only the notifications tab has its own reload. Every other tab uses the base refresh.
        BaseFragment page = getTabFragment(viewPager.getCurrentItem());
        if (!(page instanceof SocialFeedsFragment)) {
            return super.handleBackPress(callback);
        }
        // An inactive notifications page reports FAILURE to the callback. The method still returns
        // true because the refresh was handled here.
        if (page.isActive()) {
            ((SocialFeedsFragment) page).refreshFeed(callback);
        } else if (callback != null) {
            callback.accept(RefreshResult.FAILURE);
        }
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getView() != null && this.tabLayout != null) {
            // Only the unread counts of the tab now showing are cleared. Notification and
            // subscription counts are cleared whichever tab is current.
            if (getCurrentIndex() == 1) {
                MessageCount mergedUnreadInfo = com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.messageCount;
                if (mergedUnreadInfo != null) {
                    mergedUnreadInfo.count = 0;
                    mergedUnreadInfo.commentCount = 0;
                    mergedUnreadInfo.likeCount = 0;
                    mergedUnreadInfo.peopleCount = 0;
                }
            } else {
                UnreadCount socialMediaUnreadInfo = com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.notificationCount;
                if (socialMediaUnreadInfo != null) {
                    socialMediaUnreadInfo.count = 0;
                }
            }
            FeedHost unreadInfoManager = com.opera.android.App.appState().getNewsFeedBackend().userInfoSync;
            UnreadCount notificationUnreadInfo = unreadInfoManager.lastNotificationCount;
            if (notificationUnreadInfo != null) {
                notificationUnreadInfo.count = 0;
            }
            MessageCount subscriptionMessageUnreadInfo = unreadInfoManager.lastMessageCount;
            if (subscriptionMessageUnreadInfo != null) {
                subscriptionMessageUnreadInfo.count = 0;
                subscriptionMessageUnreadInfo.commentCount = 0;
                subscriptionMessageUnreadInfo.likeCount = 0;
                subscriptionMessageUnreadInfo.peopleCount = 0;
            }
            // A pending reset causes one refresh with no callback, then the flag is cleared.
            if (this.needsReset) {
                handleBackPress((Consumer2<RefreshResult>) null);
                this.needsReset = false;
            }
        }
    }

    @Override
    public final void onDestroyView2() {
        super.onDestroyView2();
        // Undoes the listener and bus registrations made in onPageViewCreated. Keep the two
        // methods in step.
        com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.removeUserListener(this);
        EventDispatcher2.unregister(this.hintListener);
    }

    @Override
    public final void onViewCreated2(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated2(view, savedInstanceState);
        this.filterButton = view.findViewById(Ids.filter);
        this.filterButton.setOnClickListener(new ViewClickHandler2(4, this, view));
        com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.addUserListener(this);
        EventDispatcher2.post(new HintEvent(false, HintManager.HintType.MESSAGE_BUTTON_NEW_MESSAGE));
        EventDispatcher2.register(this.hintListener);
    }

    @Override
    public final int getLayoutResId() {
        return Layouts.fragment_tab_pagers_for_messages;
    }

    @Override
    public final void setUpTabs(@NonNull DispatchConsumer pagerViewSetter) {
        String initialFilter;
        String firstUnreadConversationId;
        // Tabs are built once and reused on later calls. The initial filter and unread
        // conversation are passed only when opening on the messages tab; otherwise empty strings
        // are passed.
        if (this.tabs2 == null) {
            this.tabs2 = new ArrayList<>(2);
            this.tabs2.add(new TabPagerFragment.TabItem(new TabPagerFragment.TabInfo("notification", Strings.title_for_messages_notification), new SocialFeedsFragment()));
            initialFilter = this.initialTab == 1 && this.filterKey != null ? this.filterKey : "";
            firstUnreadConversationId = this.initialTab == 1 && this.unreadInfo != null ? this.unreadInfo.id : "";
            this.tabs2.add(new TabPagerFragment.TabItem(new TabPagerFragment.TabInfo("messages", Strings.title_for_messages), new NotificationsFragment(this.tabType, initialFilter, firstUnreadConversationId)));
            // An unknown type falls back to the notifications tab, so the get below always has a
            // valid index.
            if (this.initialTab == -1) {
                this.initialTab = 0;
            }
            this.selectedTab = ((TabPagerFragment.TabItem) this.tabs2.get(this.initialTab)).tab;
            // Without a pager adapter the selection is not reported here.
            if (this.tabsAdapter != null) {
                onTabSelected(this.initialTab);
            }
        }
        pagerViewSetter.accept(this.tabs2);
    }

    @Override
    public final void onUserChanged(@Nullable SocialUser events) {
        if (isActive()) {
            View view = this.filterButton;
            if (view != null) {
                // Hidden when there is no user, when logged out, or when the messages tab is not
                // current. Losing the user also zeroes the merged unread counts.
                view.setVisibility((events == null || !com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.isLoggedIn() || 1 != getCurrentIndex()) ? View.GONE : View.VISIBLE);
                if (events == null) {
                    MessageCount mergedUnreadInfo = com.opera.android.App.appState().getNewsFeedBackend().userInfoSync.messageCount;
                    if (mergedUnreadInfo != null) {
                        mergedUnreadInfo.count = 0;
                        mergedUnreadInfo.commentCount = 0;
                        mergedUnreadInfo.likeCount = 0;
                        mergedUnreadInfo.peopleCount = 0;
                    }
                }
            }
        }
    }

    @Override
    public final void configureTabLayout(@NonNull CustomTabLayout tabLayout) {
        // Tab setup runs only when both tabs exist and the filter button has been found.
        if (this.tabs2 != null && tabLayout.getTabCount() == 2) {
            View view = this.filterButton;
            if (view != null) {
                // After the first setup initialTab is -1, so later calls leave the button's
                // visibility alone.
                if (this.initialTab != -1) {
                    view.setVisibility(this.initialTab == 1 ? View.VISIBLE : View.GONE);
                }
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tabDiv = tabLayout.getTabAt(i);
                    if (tabDiv != null) {
                        tabDiv.setCustomView(null);
                        tabDiv.setCustomView(Layouts.custom_tab_item_for_messages);
                        View customTabView = tabDiv.getCustomView();
                        if (customTabView != null) {
                            TextView customTabTextView = (TextView) customTabView.findViewById(Ids.tab_text);
                            StylingTextView customTabCount = (StylingTextView) customTabView.findViewById(Ids.tip);
                            customTabTextView.setText(tabDiv.getText());
                            // Tip views are kept by index so onTabSelected can hide the badge of
                            // the tab being opened.
                            if (i == 0) {
                                this.firstTabTip = customTabCount;
                            } else if (i == 1) {
                                this.secondTabTip = customTabCount;
                            }
                        }
                    }
                }
                if ((TabLayout) tabLayout instanceof FontTextCustomTabLayout) {
                    FontTextCustomTabLayout fontTabLayout = (FontTextCustomTabLayout) (TabLayout) tabLayout;
                    boolean boldSpanned = fontTabLayout.typefaces.secondaryTypeface.getValue().isBold();
                    for (int i = 0; i < fontTabLayout.getTabCount(); i++) {
                        TabLayout.Tab tabDiv = fontTabLayout.getTabAt(i);
                        if (tabDiv == null) {
                            // Stops at the first missing tab.
                            break;
                        }
                        FontTextCustomTabLayout.applyTypeface(tabDiv, boldSpanned);
                    }
                }
                ViewPager viewPager = this.viewPager;
                if (viewPager != null) {
                    viewPager.addOnPageChangeListener(new PageChangeListener());
                }
                // Marks the initial tab as used. createTabs no longer reads it once tabs2 exists.
                this.initialTab = -1;
                UiThread.post(new DispatchRunnable9(this, 8));
                FeedHost userManager = com.opera.android.App.appState().getNewsFeedBackend().userInfoSync;
                UnreadCount notificationUnreadInfo = userManager.lastNotificationCount;
                if (notificationUnreadInfo != null) {
                    notificationUnreadInfo.count = 0;
                }
                MessageCount subscriptionUnreadInfo = userManager.lastMessageCount;
                if (subscriptionUnreadInfo != null) {
                    subscriptionUnreadInfo.count = 0;
                    subscriptionUnreadInfo.commentCount = 0;
                    subscriptionUnreadInfo.likeCount = 0;
                    subscriptionUnreadInfo.peopleCount = 0;
                }
            }
        }
    }

    /** The filter button (ViewClickHandler2 kind 4, with the page view): the messages filter popup, filled by CallbackAdapter9. */
    public final void showFilterPopup(@NonNull View pageView) {
        SheetHost.from(pageView.getContext()).show(new DialogBuilder2.DialogConfig(LayoutIds.message_filter_popup, new CallbackAdapter9(this), false));
    }

    /** The tab pager's own names, as the inbox host and the badge task call them. */
    public final void onPageViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        onViewCreated2(view, savedInstanceState);
    }

    public final void onPageViewDestroyed() {
        onDestroyView2();
    }

    @Nullable
    public final View getPageView() {
        return getView();
    }

    public final int getCurrentTabIndex() {
        return getCurrentIndex();
    }

    public final boolean refresh(@Nullable Consumer2<RefreshResult> callback) {
        return handleBackPress(callback);
    }

    /**
     * Records a page view for the selected tab and hides that tab's badge. Position 1 is messages;
     * any other position counts as notifications.
     */
    public final void onTabSelected(int position) {
        String inboxSource = this.inboxSource;
        if (position == 1) {
            com.opera.android.App.appState().getNewsFeedBackend().sendTrackedEvent(UiTarget.INBOX_PAGE_MESSAGE, inboxSource, false);
            View view = this.secondTabTip;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else {
            com.opera.android.App.appState().getNewsFeedBackend().sendTrackedEvent(UiTarget.INBOX_PAGE_NOTIFICATION, inboxSource, false);
            View view = this.firstTabTip;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public final class HintListener {
        @Subscribe
        public void onHintShown(@NonNull HintEvent hintEvent) {
            boolean shown = hintEvent.visible;
            HintManager.HintType hintType = hintEvent.type;
            // Only a shown MESSAGE_TABS_NEW_MESSAGE hint schedules the task, on the UI thread, the
            // same way tab changes do.
            if (shown && hintType == HintManager.HintType.MESSAGE_TABS_NEW_MESSAGE) {
                MessagesTabsFragment messagesTabsFragment = MessagesTabsFragment.this;
                messagesTabsFragment.getClass();
                UiThread.post(new DispatchRunnable9(messagesTabsFragment, 8));
            }
        }
    }
}
