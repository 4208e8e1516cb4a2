/*
 * Shows a user's profile: a header with counts and follow buttons above a ViewPager of feed tabs.
 * onCreate fills the shared tabs list from the configured tab names, or from a fixed default
 * order, and onCreateView only looks up views. onViewCreated then requests fresh user data and
 * binds the header as either a media or a social profile. It also attaches the pager, registers
 * the event handler and picks the first tab through showFilterTab. The pager adapter, page
 * listener, event handler and find*TabIndex methods all read the same tabs list, and the find
 * methods locate a tab by its localized title. onDestroyView unregisters the handler and drops the
 * pager and bar references, and the other callbacks check for those null references.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.CustomTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.opera.android.EventDispatcher2;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.news.social.widget.SocialUserAvatarView;
import com.opera.android.utilities.StringUtils;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class UserProfileFragment extends BaseFragment {

    /**
     * Pairs a tab's title with its page. The title doubles as the key that findArticlesTabIndex,
     * findVideosTabIndex and findPostsTabIndex match against.
     */
    public static final class TabEntry {
        @NonNull public final String title;
        @NonNull public final FeedPageFragment<?> page;

        public TabEntry(@NonNull String title, @NonNull FeedPageFragment<?> page) {
            this.title = title;
            this.page = page;
        }
    }

    /**
     * Reads the outer tabs list directly, so after the list changes a new adapter has to be set,
     * as bindMediaProfile does. With BEHAVIOR_SET_USER_VISIBLE_HINT the pager tells pages when
     * they become visible instead of capping hidden pages below RESUMED.
     */
    public final class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @NonNull
        @Override
        public final Fragment getItem(int pos) {
            return tabs.get(pos).page;
        }

        /**
         * Known page kinds return their title's string resource id as a stable item id.
         * FragmentPagerAdapter finds existing fragments by item id, so a page keeps its id when an
         * articles tab is inserted ahead of it. For example, activity moving from index 0 to 1
         * still reports R.string.activity_header.
         */
        @Override
        public final long getItemId(int position) {
            BaseFragment baseFragment = tabs.get(position).page.content;
            if (baseFragment instanceof NotificationItemAdapter) {
                NotificationItemAdapter notificationItemAdapter = (NotificationItemAdapter) baseFragment;
                if (notificationItemAdapter.feedKey
                                           .equals("actions")) {
                    return R.string.activity_header;
                } else if (notificationItemAdapter.feedKey
                                                  .equals("best_comments")) {
                    return R.string.comments_top_comments_header;
                }
            } else if (baseFragment instanceof PublisherArticlesFragment) {
                return R.string.search_article_group_title;
            } else if (baseFragment instanceof MyPostsPageFragment
                    || baseFragment instanceof UserVideosFragment) {
                return R.string.video_videos_list;
            }
            // Page kinds not listed above, such as SquadUserPostsFragment, fall back to the hash
            // code of their wrapping page fragment.
            return getItem(position).hashCode();
        }

        @Override
        public final int getCount() {
            return tabs.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }

    /**
     * Created in onCreate, registered with EventDispatcher2 at the end of onViewCreated and
     * unregistered in onDestroyView.
     */
    @Nullable
    public ProfileEventHandler eventHandler;

    public final class ProfileEventHandler {
        @Subscribe
        public void onFeedChanged(@NonNull FeedChangedEvent e) {
            int articlesTabIndex = findArticlesTabIndex();
            // viewPager is set to null in onDestroyView, so events arriving after the view is gone
            // stop here.
            if (viewPager == null) {
                return;
            }
            if (isMyMediaProfile() && viewPager.getCurrentItem() == articlesTabIndex) {
                BaseFragment content = tabs.get(articlesTabIndex).page.content;
                if (content instanceof PublisherFeedFragment) {
                    PublisherFeedFragment feed = (PublisherFeedFragment) content;
                    String filter = filterValue;
                    PublisherFeedFragment.PublisherFeedController params = feed.controller;
                    // A feed without a controller is left as it is, with no reload.
                    if (params != null) {
                        params.publisherId = filter;
                        feed.clearFeedItems();
                        feed.reloadFeed(null);
                    }
                }
            }
        }

        @Subscribe
        public void onUserChanged(@NonNull LabelHolder userId) {
            if (userId.label.equals(userData.userId)) {
                if (isReady()) {
                    refreshUserData();
                }
            }
        }
    }

    /**
     * The first constructor builds this from a PublisherInfo, while the other two take it as
     * given. The field is final, so the fragment always shows one user.
     */
    @NonNull
    public final UserInfo userData;
    /**
     * Set by the PublisherInfo constructor, or built from userData on first need by addArticlesTab
     * or bindMediaProfile. Either way its feedback origin becomes MEDIA_ACCOUNT_PROFILE.
     */
    @Nullable
    public PublisherInfo publisherInfo;
    /**
     * Set in onCreate from the backend's current-user check. Follow buttons are hidden, and Edit
     * is shown instead of Follow, when this is true.
     */
    public boolean isSelf;

    @NonNull
    public final ArrayList<TabEntry> tabs = new ArrayList<>();
    /**
     * True when the fixed default order was used; bindMediaProfile then treats index 0 as the
     * articles slot.
     */
    public boolean useDefaultTabs;
    public int selectedTab = -1;

    public CustomTabLayout tabLayout;
    public ViewPager viewPager;
    public AppBarLayout appBarLayout;
    public boolean showFollowButton;
    @Nullable
    public ScrollOffsetListener scrollListener;

    /**
     * Chooses the tab showFilterTab opens first: 1 default, 2 videos, 3 posts, 4 articles.
     * onDestroyView resets it to 1, so a recreated view opens the default tab.
     */
    @NonNull
    public int sourceType;

    public TextView profileLabel1;
    public TextView profileLabel2;
    public TextView profileLabel3;
    public TextView profileLabel4;
    public TextView profileText1;
    public TextView profileText2;
    public TextView profileText3;
    public TextView profileText4;
    public SocialUserAvatarView socialAvatar;
    public SocialUserAvatarView topAvatar;
    public TextView userNameView;
    public TextView userDescriptionView;
    public TextView userTitleView;
    public View userInfoView;
    public View userDescriptionLayout;
    public View userTitleLayout;
    public StylingTextView userFollowButton;
    public View userFollowBackground;
    public TextView topNameView;
    public TextView topTitleView;
    public StylingTextView topFollowButton;
    public View topBackView;
    public StylingImageView menuButton;
    public View profilePanel1;
    public View profilePanel2;
    public View profilePanel3;
    public View profilePanel4;

    /**
     * When non-empty, replaces the default articles title on the custom articles tab view.
     */
    @Nullable
    public String filterText;
    @Nullable
    public ArrayAdapter<MessageFilter> filterAdapter;
    @Nullable
    public ListPopupWindow filterPopup;
    /**
     * Becomes the publisher feed controller's publisherId when a FeedChangedEvent arrives; it
     * starts as "0".
     */
    @NonNull
    public String filterValue = "0";
    /**
     * While false, each onResume sends the check_block request for this profile.
     */
    public boolean blockChecked;

    /**
     * verified is 1 whenever vType is set and 0 otherwise, and the media flag comes from the
     * publisher type. The followed state is copied over so the header starts with the publisher's
     * follow status.
     */
    public UserProfileFragment(@NonNull PublisherInfo info) {
        PublisherType type = info.type;
        int verified = info.vType == null ? 0 : 1;
        userData = new UserInfo(info.id, info.name, info.description, info.logoUrl, type.isWeMedia(),
                                verified);
        userData.mediaFollowed = info.feedbackInfo.followed;
        publisherInfo = PublisherInfo.copyKeepingFeedback(info, true);
        // The feedback origin is set on the object copyKeepingFeedback returned and stored here,
        // not on info.
        publisherInfo.feedbackInfo.origin = FeedbackOrigin.MEDIA_ACCOUNT_PROFILE;
        sourceType = 1;
    }

    /**
     * @param sourceType 1: default // 2: videos // 3: posts // 4: articles
     */
    public UserProfileFragment(@NonNull UserInfo userInfo, @NonNull int sourceType) {
        this.userData = userInfo;
        this.sourceType = sourceType;
    }

    /**
     * Accepts a tab name in place of the numeric sourceType and converts it with
     * getKeyConstantFromTabName.
     */
    public UserProfileFragment(@NonNull UserInfo userInfo, @NonNull String tab) {
        this.userData = userInfo;
        this.sourceType = getKeyConstantFromTabName(tab);
    }

    /**
     * "videos" maps to 2, "posts" to 3 and "articles" to 4. Empty, unknown and null names map to
     * 1, since "literal".equals(null) is false.
     */
    private int getKeyConstantFromTabName(String tabName) {
        if ("".equals(tabName)) {
            return 1;
        }
        if ("videos".equals(tabName)) {
            return 2;
        }
        if ("posts".equals(tabName)) {
            return 3;
        }
        if ("articles".equals(tabName)) {
            return 4;
        }
        return 1;
    }

    @Override
    @NonNull
    public final StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.PRIMARY;
    }

    /**
     * Builds the tab list before any view exists. Each add*Tab method may decline: articles for a
     * non-media user, videos with clips off, or posts with squad off.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSelf = getNewsFeedBackend().userInfoSync.isCurrentUser(userData.userId);
        AnalyticsLogger.logEvent("profile_page_for_other");

        eventHandler = new ProfileEventHandler();
        List<String> tabs = FeedConfig.getTabs();
        // A null or empty tab config uses the fixed order articles, activity, videos, posts, top
        // comments, each still subject to its own conditions.
        if (tabs == null || tabs.isEmpty()) {
            useDefaultTabs = true;
            addArticlesTab();
            addActivityTab();
            addVideosTab();
            addPostsTab();
            addTopCommentsTab();
            return;
        }
        // Names the switch does not know are skipped. A name listed twice adds its tab twice,
        // because each entry calls its add method again.
        for (String type : tabs) {
            switch (type) {
                case "articles": {
                    addArticlesTab();
                    break;
                }
                case "activity": {
                    addActivityTab();
                    break;
                }
                case "videos": {
                    addVideosTab();
                    break;
                }
                case "posts": {
                    addPostsTab();
                    break;
                }
                case "top_comments": {
                    addTopCommentsTab();
                    break;
                }
            }
        }
        // Config can still yield no tabs, for example ["articles"] for a non-media user, and then
        // the default order is used so the pager is never left empty.
        if (this.tabs.isEmpty()) {
            useDefaultTabs = true;
            addArticlesTab();
            addActivityTab();
            addVideosTab();
            addPostsTab();
            addTopCommentsTab();
        }
    }

    /**
     * Scans for the first tab whose title equals the localized articles title and returns -1 when
     * none matches. getString needs the fragment to be attached to a context.
     */
    public final int findArticlesTabIndex() {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i)
                    .title.equals(getString(R.string.search_article_group_title))) {
                return i;
            }
        }
        return -1;
    }

    public final int findVideosTabIndex() {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i)
                    .title.equals(getString(R.string.video_videos_list))) {
                return i;
            }
        }
        return -1;
    }

    public final int findPostsTabIndex() {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i)
                    .title.equals(getString(R.string.video_posts_count))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The user's own media profile gets a PublisherFeedFragment, the page the filter in
     * showFilterTab drives. Another media profile gets a PublisherArticlesFragment for
     * publisherInfo, and a non-media profile gets no articles tab.
     */
    public final void addArticlesTab() {
        if (isMyMediaProfile()) {
            String articles = getString(R.string.search_article_group_title);
            FeedPageFragment<?> page = FeedPageFragment.wrap(new PublisherFeedFragment());
            this.tabs.add(new TabEntry(StringUtils.getNonNullString(articles), page));
        } else if (userData.isMediaProfile()) {
            String articles = getString(R.string.search_article_group_title);
            if (publisherInfo == null) {
                publisherInfo = userData.toPublisherInfo(true);
                publisherInfo.feedbackInfo.origin = FeedbackOrigin.MEDIA_ACCOUNT_PROFILE;
            }
            FeedPageFragment<?> page = FeedPageFragment.wrap(
                    new PublisherArticlesFragment(publisherInfo));
            this.tabs.add(new TabEntry(StringUtils.getNonNullString(articles), page));
        }
    }

    /**
     * Added only when clips are enabled in the backend's feed config. The signed-in user's own
     * profile shows MyPostsPageFragment, and anyone else's shows UserVideosFragment for
     * userData.userId.
     */
    public final void addVideosTab() {
        if (!FeedHost.isClipEnabled(getNewsFeedBackend().userInfoSync
                                                             .feedConfig)) {
            return;
        }
        findVideosTabIndex();
        String videos = getString(R.string.video_videos_list);
        BaseFragment content;
        if (getNewsFeedBackend().userInfoSync
                                .isCurrentUser(userData.userId)) {
            content = new MyPostsPageFragment();
        } else {
            UserVideosFragment fragment = new UserVideosFragment(null);
            fragment.userId = userData.userId;
            content = fragment;
        }
        FeedPageFragment<?> page = FeedPageFragment.wrap(content);
        this.tabs.add(new TabEntry(StringUtils.getNonNullString(videos), page));
    }

    /**
     * Added only while the ENABLE_SQUAD flag is on; the page lists posts for userData.
     */
    public final void addPostsTab() {
        if (!FeedConfig.FeedConfigFlag.ENABLE_SQUAD.isEnabled(FeedConfig.PREFS)) {
            return;
        }
        findPostsTabIndex();
        String posts = getString(R.string.video_posts_count);
        FeedPageFragment<?> page = FeedPageFragment.wrap(new SquadUserPostsFragment(userData));
        this.tabs.add(new TabEntry(StringUtils.getNonNullString(posts), page));
    }

    /**
     * Always added. Its feed key "actions" is the key getItemId checks to give it a stable id.
     */
    public final void addActivityTab() {
        String activity = getString(R.string.activity_header);
        FeedPageFragment<?> page = FeedPageFragment.wrap(
                new NotificationItemAdapter(userData, "actions"));
        this.tabs.add(new TabEntry(StringUtils.getNonNullString(activity), page));
    }

    /**
     * Always added, with the "best_comments" feed key that getItemId maps to the top comments
     * title id.
     */
    public final void addTopCommentsTab() {
        String comments = getString(R.string.comments_top_comments_header);
        FeedPageFragment<?> page = FeedPageFragment.wrap(
                new NotificationItemAdapter(userData, "best_comments"));
        this.tabs.add(new TabEntry(StringUtils.getNonNullString(comments), page));
    }

    /**
     * Only looks up and stores views. Text, listeners and the pager adapter are bound later in
     * onViewCreated.
     */
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.opera_news_social_user, container, false);
        tabLayout = view.findViewById(R.id.tab);
        viewPager = view.findViewById(R.id.viewpager);
        appBarLayout = view.findViewById(R.id.bar_layout);
        userInfoView = view.findViewById(R.id.user_info);
        userNameView = view.findViewById(R.id.user_name);
        userDescriptionView = view.findViewById(R.id.user_des);
        userTitleView = view.findViewById(R.id.user_title);
        userDescriptionLayout = view.findViewById(R.id.user_des_layout);
        userTitleLayout = view.findViewById(R.id.user_title_layout);
        userFollowButton = view.findViewById(R.id.user_follow);
        userFollowBackground = view.findViewById(R.id.user_follow_bg);
        topAvatar = view.findViewById(R.id.top_avatar);
        topNameView = view.findViewById(R.id.top_name);
        topTitleView = view.findViewById(R.id.top_title);
        topFollowButton = view.findViewById(R.id.top_follow);
        topBackView = view.findViewById(R.id.top_back);
        menuButton = view.findViewById(R.id.menu);
        profilePanel1 = view.findViewById(R.id.profile_panel_1);
        profilePanel2 = view.findViewById(R.id.profile_panel_2);
        profilePanel3 = view.findViewById(R.id.profile_panel_3);
        profilePanel4 = view.findViewById(R.id.profile_panel_4);
        profileLabel1 = view.findViewById(R.id.profile_label_1);
        profileLabel2 = view.findViewById(R.id.profile_label_2);
        profileLabel3 = view.findViewById(R.id.profile_label_3);
        profileLabel4 = view.findViewById(R.id.profile_label_4);
        profileText1 = view.findViewById(R.id.profile_txt_1);
        profileText2 = view.findViewById(R.id.profile_txt_2);
        profileText3 = view.findViewById(R.id.profile_txt_3);
        profileText4 = view.findViewById(R.id.profile_txt_4);
        socialAvatar = view.findViewById(R.id.social_avatar);
        return view;
    }

    /**
     * Undoes what onViewCreated set up and nulls the view references that onPause, onResume and
     * the event handler check before touching the pager.
     */
    @Override
    public final void onDestroyView() {
        EventDispatcher2.unregister(eventHandler);
        sourceType = 1;
        filterPopup = null;
        if (viewPager != null) {
            viewPager.setAdapter(null);
            viewPager.clearOnPageChangeListeners();
            viewPager = null;
        }
        if (appBarLayout != null) {
            // Removes the same ScrollOffsetListener instance that onViewCreated added.
            appBarLayout.removeOnOffsetChangedListener(scrollListener);
            appBarLayout = null;
        }
        tabLayout = null;
        userInfoView = null;
        super.onDestroyView();
    }

    /**
     * Pauses only the feed of the page currently shown; other pages are paused as the user leaves
     * them, through the page change listener.
     */
    @Override
    public final void onPause() {
        if (viewPager != null) {
            tabs.get(viewPager.getCurrentItem())
                .page.pauseFeed();
        }
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (viewPager != null) {
            tabs.get(viewPager.getCurrentItem())
                .page.resumeFeed();
        }
        // Sends GET social/v1/social/users/check_block with userid set to the signed-in account
        // and check_userid set to this profile. The result reaches ClipFeedCallback2 through the
        // wrapper. No request is sent if the endpoint check fails, no account is signed in or the
        // client is not ready.
        if (!blockChecked) {
            FeedHost socialManager = getNewsFeedBackend().userInfoSync;
            ClipFeedCallback2 callback = new ClipFeedCallback2(this, 7);
            if (FeedHost.checkEndpoint(socialManager.endpoint, callback)) {
                SocialAccount session = socialManager.account;
                if (session != null) {
                    SocialApi client = socialManager.apiFactory.create(socialManager.endpoint,
                                                                       session);
                    String userId = session.userId;
                    String checkUserId = userData.userId;
                    FeedHost.CallbackWrapper<Object> wrapper =
                            socialManager.new CallbackWrapper<>(callback);
                    if (client.checkReady(wrapper)) {
                        SocialApi.Request request = client.get(
                                client.baseUri()
                                      .appendEncodedPath("social/v1/social/users/check_block")
                                      .appendQueryParameter("userid", userId)
                                      .appendQueryParameter("check_userid", checkUserId)
                                      .build());
                        SocialApi.ResponseHandler<?> responseCallback =
                                new SocialApi.ResponseHandler<>(new ResponseParsers.Ignore(), wrapper);
                        client.dispatcher.enqueue(request, responseCallback, wrapper);
                    }
                }
            }
        }
    }

    /**
     * The refresh request is sent first, before any binding. The header is then bound from the
     * userData already held, and the callback bound to the refresh can update it later.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshUserData();
        // Without an activity, only the refresh request goes out; the pager, listeners and event
        // handler are not set up.
        if (getActivity() == null) {
            return;
        }

        // The scroll limit comes from a dimension resource and, together with this fragment,
        // configures the listener that follows the app bar's offset.
        float scrollLimit = getActivity().getResources()
                                         .getDimension(R.dimen.social_user_bar_scroll_offset);
        scrollListener = new ScrollOffsetListener(this, scrollLimit);
        appBarLayout.addOnOffsetChangedListener(scrollListener);
        if (userData.isMediaProfile()) {
            bindMediaProfile(userData);
        } else {
            bindSocialProfile(userData);
        }
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // Keeps exactly one page's feed running as the selection moves. lastPosition starts at 0
        // to match the pager's first page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public int lastPosition = 0;

            @Override
            public final void onPageScrolled(int position, float positionOffset,
                                             int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int newPosition) {
                // The impression is logged only when the own media profile's articles tab, backed
                // by PublisherFeedFragment, is selected.
                int articleTabIndex = findArticlesTabIndex();
                if (articleTabIndex != -1 && isMyMediaProfile()
                        && newPosition == articleTabIndex) {
                    TabEntry tabEntry = tabs.get(articleTabIndex);
                    if (tabEntry.page.content instanceof PublisherFeedFragment) {
                        AnalyticsLogger.logEvent("my_wemedia_articles_tab_impression");
                    }
                }

                // For example, moving from page 0 to page 2 pauses page 0, resumes page 2 and sets
                // lastPosition to 2.
                tabs.get(lastPosition).page.pauseFeed();
                tabs.get(newPosition).page.resumeFeed();
                lastPosition = newPosition;
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                // Ignored while the fragment is not resumed, so a scroll that settles during pause
                // does not restart a feed that onPause stopped.
                if (!UserProfileFragment.this.isResumed()) {
                    return;
                }
                // Dragging pauses the current page. Coming back to idle resumes whichever page is
                // current then, which may be the same page if the swipe was cancelled.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    tabs.get(viewPager.getCurrentItem())
                        .page.pauseFeed();
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    tabs.get(viewPager.getCurrentItem())
                        .page.resumeFeed();
                }
            }
        });

        appBarLayout.setExpanded(true);
        socialAvatar.setOnClickListener(new ActionClickListener(this, 9));
        // Registered only after views and the adapter exist, because the handler reads viewPager
        // and tabs.
        EventDispatcher2.register(eventHandler);
        showFilterTab();
    }

    /**
     * First moves the pager to the tab sourceType asks for, but only if that tab exists. Posts are
     * chosen only while squad is enabled. Then, on the signed-in user's own media profile, it
     * gives the articles tab a custom view with a label and a filter icon.
     */
    public final void showFilterTab() {
        if (!isReady()) {
            return;
        }

        int articlesTabIndex = findArticlesTabIndex();
        // sourceType 4 stands for articles, 2 for videos and 3 for posts, as listed in the
        // constructor's doc.
        if (TaskJsonCodec.isSameOrdinal(sourceType, 4)) {
            if (articlesTabIndex != -1) {
                viewPager.setCurrentItem(articlesTabIndex);
            }
        } else {
            if (TaskJsonCodec.isSameOrdinal(sourceType, 2)) {
                int videosIndex = findVideosTabIndex();
                if (videosIndex != -1) {
                    viewPager.setCurrentItem(videosIndex);
                }
            } else {
                if (TaskJsonCodec.isSameOrdinal(sourceType, 3)) {
                    if (FeedConfig.FeedConfigFlag.ENABLE_SQUAD.isEnabled(FeedConfig.PREFS)) {
                        int postsIndex = findPostsTabIndex();
                        if (postsIndex != -1) {
                            viewPager.setCurrentItem(postsIndex);
                        }
                    }
                }
            }
        }

        if (!isMyMediaProfile()) {
            return;
        }

        if (articlesTabIndex == -1) {
            return;
        }

        // getTabAt returns null for an index the tab layout does not have, in which case no custom
        // view is set.
        TabLayout.Tab tab = tabLayout.getTabAt(articlesTabIndex);
        if (tab == null) {
            return;
        }

        List<MessageFilter> filters = AppServices2.getInstance()
                                                 .getConfig().weMediaMyArticleFilter;
        Context context = tabLayout.getContext();
        View layoutVZ = LayoutInflater.from(context)
                                      .inflate(R.layout.social_layout_tab_filter_my_article, null);

        StylingTextView tabText = layoutVZ.findViewById(R.id.tab_text);
        // Sets the tab label to 14sp.
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The last chosen filter text is kept across calls and replaces the default articles title
        // when set.
        if (!TextUtils.isEmpty(filterText)) {
            tabText.setText(filterText);
        } else {
            tabText.setText(R.string.search_article_group_title);
        }
        ViewUtils.runAfterLayout(tabText, new ViewAction(tabText, 9));
        StylingImageView filterIcon = layoutVZ.findViewById(R.id.tab_icon_filter);
        // With no configured filters the icon is hidden and the tab shows only its label.
        // Otherwise tapping the icon opens the filter choice, built with the filters and the label
        // it updates.
        if (filters.isEmpty()) {
            filterIcon.setVisibility(View.GONE);
        } else {
            filterIcon.setOnClickListener(
                    new FilterIconClickListener(this, filterIcon, context, filters, tabText));
        }
        tab.setCustomView(layoutVZ);
    }

    /**
     * Brings publisherInfo.followFlag in line with userData.following, 1 meaning followed. It adds
     * or removes the publisher in the backend's publisher feed only when publisher sync is
     * enabled, yet the flag changes either way. Nothing happens when publisherInfo is null or the
     * two already agree.
     */
    public static void syncPublisherFollow(UserProfileFragment fragment) {
        if (fragment.publisherInfo != null && fragment.userData.following
                && fragment.publisherInfo.followFlag == 0) {
            fragment.publisherInfo.followFlag = 1;
            NewsFeedBackend backend = getNewsFeedBackend();
            if (FeedHost.isPublisherSyncEnabled(backend.userInfoSync.feedConfig)) {
                // The followed publishers of the account's type; their listeners hear of the change.
                PublisherActions source = backend.getPublisherFeed(fragment.publisherInfo.type);
                source.addPublisher(fragment.publisherInfo);
            }
        } else if (!fragment.userData.following && fragment.publisherInfo != null
                && fragment.publisherInfo.followFlag == 1) {
            fragment.publisherInfo.followFlag = 0;
            NewsFeedBackend backend = getNewsFeedBackend();
            if (FeedHost.isPublisherSyncEnabled(backend.userInfoSync.feedConfig)) {
                PublisherActions source = backend.getPublisherFeed(fragment.publisherInfo.type);
                source.removePublisher(fragment.publisherInfo);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindUserInfo(@NonNull UserInfo user, boolean showMedia) {
        // The avatar is bound only when there is an avatar URL.
        if (!TextUtils.isEmpty(user.avatarUrl)) {
            topAvatar.bindUser(userData);
        }
        topNameView.setText(user.name);
        String value = StringUtils.formatCount(showMedia ? user.mediaFollower : user.followerCount);
        // The top bar subtitle is the formatted follower count, a space, then the followers label.
        topTitleView.setText(value + " " + getString(R.string.video_followers_count));
        // On the user's own profile the top follow button is always hidden. Otherwise
        // showFollowButton decides visibility, and the follow state sets the text, selection and
        // icon, with the red follow icon shown only while not following.
        if (!isSelf) {
            topFollowButton.setVisibility(showFollowButton ? View.VISIBLE : View.GONE);
            topFollowButton.setText(
                    (showMedia ? user.mediaFollowed : user.following) ? R.string.video_following
                            : R.string.video_follow);
            topFollowButton.setStartAndEndDrawables(
                    (showMedia ? user.mediaFollowed : user.following) ? null : DrawableUtils.tint(
                            userFollowButton.getContext(), R.drawable.glyph_social_follow_icon_red),
                    null, true);
            topFollowButton.setSelected(showMedia ? user.mediaFollowed : user.following);
        } else {
            topFollowButton.setVisibility(View.GONE);
        }

        // Uses the same choice of listener that bindMediaProfile (followClick) and
        // bindSocialProfile (unfollowClick) put on userFollowBackground.
        topFollowButton.setOnClickListener(showMedia ? followClick : unfollowClick);
        topBackView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(final View v) {
                // The back view closes the page only when a closeListener is set.
                if (closeListener != null) {
                    closeListener.close();
                }
            }
        });
        menuButton.setOnClickListener(menuClick);
    }

    /**
     * True only for the signed-in user's own media profile, which is when the articles tab uses
     * PublisherFeedFragment and the filter.
     */
    public final boolean isMyMediaProfile() {
        return isSelf && userData.isMediaProfile();
    }

    /**
     * Each listener is created once per fragment and shared by the top bar and the panels.
     * panelTwoClick always ends up on the "following" panel and panelThreeClick on the "followers"
     * panel, in both layouts.
     */
    @NonNull
    public final View.OnClickListener panelOneClick  = new SocialReputationClickListener();
    @NonNull
    public final View.OnClickListener followClick    = new ImageClickListener2(this, 3);
    @NonNull
    public final View.OnClickListener unfollowClick  = new ClickRouter2(this, 5);
    @NonNull
    public final View.OnClickListener panelTwoClick  = new FeedClickListener(this, 4);
    @NonNull
    public final View.OnClickListener panelThreeClick = new FeedClickListener2(this, 7);
    @NonNull
    public final View.OnClickListener menuClick      = new MenuClickListener(this, 7);

    /**
     * Shows four panels: published, followers, liked and following. On the user's own profile the
     * follow button reads Edit, carries no icon and is never selected. Finally, an articles tab is
     * added if the tab list lacks one.
     */
    public final void bindMediaProfile(@NonNull UserInfo user) {
        if (!isReady()) {
            return;
        }

        bindUserInfo(user, true);
        profilePanel4.setVisibility(View.VISIBLE);
        profileLabel1.setText(R.string.media_publish);
        profileLabel2.setText(R.string.video_followers_count);
        profileLabel3.setText(R.string.media_liked);
        profileLabel4.setText(R.string.title_for_messages_following);
        userNameView.setText(user.name);
        profileText1.setText(StringUtils.formatCount(user.mediaPublishCount));
        String userFollowers = StringUtils.formatCount(user.mediaFollower);
        profileText2.setText(userFollowers);
        profileText3.setText(StringUtils.formatCount(user.mediaLiked));
        profileText4.setText(StringUtils.formatCount(user.followingCount));
        int textId = isSelf ? R.string.edit_button : user.mediaFollowed ? R.string.video_following
                : R.string.video_follow;
        userFollowButton.setText(textId);
        userFollowButton.setStartAndEndDrawables(
                user.mediaFollowed || isSelf ? null : DrawableUtils.tint(userFollowButton.getContext(),
                                                           R.drawable.glyph_social_follow_icon_red),
                null, true);
        if (isSelf) {
            userFollowButton.setSelected(false);
            userFollowBackground.setSelected(false);
        } else {
            userFollowButton.setSelected(user.mediaFollowed);
            userFollowBackground.setSelected(user.mediaFollowed);
        }

        if (!TextUtils.isEmpty(userData.avatarUrl)) {
            socialAvatar.bindUser(userData);
        }

        // For example, tags ["news", "", "tech"] build " news, tech, ", which is trimmed to "
        // news, tech" and shown as "<title>: news, tech". If every tag is empty the text is
        // "<title>:".
        if (user.tags != null && !user.tags.isEmpty()) {
            userTitleLayout.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < user.tags.size(); i++) {
                if (!TextUtils.isEmpty((CharSequence) user.tags.get(i))) {
                    // The space goes in only before the first non-empty tag, so it follows the
                    // colon in the joined text.
                    if (builder.toString()
                               .isEmpty()) {
                        builder.append(" ");
                    }
                    builder.append(user.tags.get(i));
                    builder.append(", ");
                }
            }
            String tag = builder.toString();
            List<String> fromList = new ArrayList<>();
            fromList.add(getString(R.string.profile_media_title));
            // Removes the trailing ", " that the loop leaves after the last tag.
            fromList.add(tag.isEmpty() ? tag : tag.substring(0, tag.length() - 2));
            // In right-to-left layouts the two parts are swapped before the colon join, giving
            // value:label.
            if (ViewUtils.isRtl(userTitleView)) {
                Collections.reverse(fromList);
            }
            userTitleView.setText(TextUtils.join(":", fromList));
        } else {
            userTitleLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(user.description)) {
            userDescriptionLayout.setVisibility(View.GONE);
        } else {
            userDescriptionLayout.setVisibility(View.VISIBLE);
            List<String> fromList = new ArrayList<>();
            fromList.add(getString(R.string.profile_description));
            // The leading space separates the description from the colon added by the join.
            fromList.add(" " + user.description);
            if (ViewUtils.isRtl(userDescriptionView)) {
                Collections.reverse(fromList);
            }
            userDescriptionView.setText(TextUtils.join(":", fromList));
        }

        // With the default tabs the articles tab is expected first
        int articleTabIndex = useDefaultTabs ? 0 : -1;
        // Uses the position of "articles" in the config list, with "videos" removed when clips are
        // disabled, to match addVideosTab skipping it. For example, ["activity", "videos",
        // "articles"] with clips off gives index 1. Config names that produced no tab still count
        // toward the index.
        if (!useDefaultTabs) {
            List<String> tabs = FeedConfig.getTabs();
            if (tabs != null && !tabs.isEmpty()) {
                ArrayList<String> tabsList = new ArrayList<>(tabs);
                if (!FeedHost.isClipEnabled(getNewsFeedBackend().userInfoSync
                                                                     .feedConfig)) {
                    tabsList.remove("videos");
                }
                for (int i = 0; i < tabsList.size(); i++) {
                    if ("articles".equals(tabsList.get(i))) {
                        articleTabIndex = i;
                        break;
                    }
                }
            }
        }

        // An articles tab is inserted only if no page is a PublisherArticlesFragment or
        // PublisherFeedFragment. The check articleTabIndex <= tabs.size() keeps ArrayList.add
        // within bounds, since inserting at the size appends.
        if (!tabs.isEmpty() && articleTabIndex != -1) {
            boolean hasArticleTab = false;
            for (TabEntry item : tabs) {
                BaseFragment baseFragment = item.page.content;
                if (baseFragment instanceof PublisherArticlesFragment
                        || baseFragment instanceof PublisherFeedFragment) {
                    hasArticleTab = true;
                    break;
                }
            }
            if (!hasArticleTab && articleTabIndex <= tabs.size()) {
                String articles =
                        getString(R.string.search_article_group_title);
                BaseFragment baseFragment;
                if (isMyMediaProfile()) {
                    baseFragment = new PublisherFeedFragment();
                } else {
                    if (publisherInfo == null) {
                        publisherInfo = userData.toPublisherInfo(true);
                        publisherInfo.feedbackInfo.origin = FeedbackOrigin.MEDIA_ACCOUNT_PROFILE;
                    }
                    baseFragment = new PublisherArticlesFragment(publisherInfo);
                }

                FeedPageFragment<?> page = FeedPageFragment.wrap(baseFragment);
                tabs.add(articleTabIndex, new TabEntry(StringUtils.getNonNullString(articles),
                                                       page));
                // A new adapter makes the pager pick up the inserted tab. showFilterTab then
                // selects the first tab again and rebuilds the articles tab view.
                viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
                showFilterTab();
            }
        }
        // In the media layout, panels 1 and 3 (published and liked) have no click action.
        userFollowBackground.setOnClickListener(followClick);
        profilePanel1.setOnClickListener(null);
        profilePanel2.setOnClickListener(panelThreeClick);
        profilePanel3.setOnClickListener(null);
        profilePanel4.setOnClickListener(panelTwoClick);
    }

    /**
     * Shows three panels: reputation, following and followers. Panel 4 and the title line are
     * hidden, and the button's text, icon and selection follow user.following.
     */
    public final void bindSocialProfile(@NonNull UserInfo userInfo) {
        if (!isReady()) {
            return;
        }

        UserInfo user = userInfo;
        bindUserInfo(user, false);
        userNameView.setText(user.name);
        profileLabel1.setText(R.string.reputation);
        profileLabel2.setText(R.string.title_for_messages_following);
        profileLabel3.setText(R.string.video_followers_count);
        profilePanel4.setVisibility(View.GONE);
        profileText1.setText(StringUtils.formatCount(user.points));
        profileText2.setText(StringUtils.formatCount(user.followingCount));
        profileText3.setText(StringUtils.formatCount(user.followerCount));
        int textId = isSelf ? R.string.edit_button : user.following ? R.string.video_following
                : R.string.video_follow;
        userFollowButton.setText(textId);
        userFollowButton.setStartAndEndDrawables(user.following || isSelf ? null : DrawableUtils.tint(
                userFollowButton.getContext(),
                R.drawable.glyph_social_follow_icon_red), null, true);
        userFollowButton.setSelected(user.following);
        userFollowBackground.setSelected(user.following);
        if (!TextUtils.isEmpty(userData.avatarUrl)) {
            socialAvatar.bindUser(userData);
        }

        userTitleLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(user.description)) {
            userDescriptionLayout.setVisibility(View.GONE);
        } else {
            userDescriptionLayout.setVisibility(View.VISIBLE);
            List<String> fromList = new ArrayList<>();
            fromList.add(getString(R.string.profile_description));
            fromList.add(" " + user.description);
            if (ViewUtils.isRtl(userDescriptionView)) {
                Collections.reverse(fromList);
            }
            userDescriptionView.setText(TextUtils.join(":", fromList));
        }

        // unfollowClick is the same listener bindUserInfo puts on the top follow button when
        // showMedia is false.
        userFollowBackground.setOnClickListener(unfollowClick);
        profilePanel1.setOnClickListener(panelOneClick);
        profilePanel2.setOnClickListener(panelTwoClick);
        profilePanel3.setOnClickListener(panelThreeClick);
    }

    /**
     * Asks the backend to load the profile for userData.userId, passing true and a
     * ProfileLoadCallback that holds this fragment, which handles the loaded data. It is called
     * from onViewCreated and from onUserChanged.
     */
    public final void refreshUserData() {
        getNewsFeedBackend().userInfoSync
                            .loadUserProfile(userData.userId, true,
                                             new ProfileLoadCallback(this));
    }
}
