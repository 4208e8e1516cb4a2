/*
 * Builds and keeps current the profile and settings page inside the popup frame. onCreate fetches
 * the feed host and the signed-in user. onViewCreated then inflates the layout, registers the bus
 * subscriber and the host, token and profile listeners, binds every settings row and the user
 * panel, and wires pull-to-refresh. onPageShown and onResume refresh counts and rebind the banner,
 * activity and balance sections, while ProfileEventHandler rebinds single sections when bus events
 * arrive. onDestroyView undoes the registrations, releases the lists, banner and refresh
 * controller, and clears rootView, which the async callbacks check before they touch views.
 */
package unnamed;

import com.opera.android.BaseFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ShowRequest;
import com.opera.android.browser.Browser;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.hints.HintEvent;
import com.opera.android.hints.HintManager;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.StatusButton;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;
import com.opera.android.utilities.StringUtils;

import java.util.ArrayList;

public class ProfileFragment extends PopupFragment implements ChoicePopupOwner {
    /**
     * Scroll container that both the refresh controller and the swipe gesture handler target;
     * assigned in onViewCreated after the layout is inflated.
     */
    @Nullable
    public ScrollView meContainer;
    /**
     * Inflated page content, assigned in onViewCreated and set back to null in onDestroyView; most
     * binders search it with findViewById, so they need it non-null.
     */
    public View rootView;
    /**
     * Activity cards shown in the main settings container, created lazily by addActivityCard and
     * destroyed and nulled on logout or when the view is destroyed.
     */
    @Nullable
    public ActivityList activities;
    /**
     * Activity cards whose positions list holds exactly the single value 1; they go into the top
     * settings container instead of the main one.
     */
    @Nullable
    public ActivityList topActivities;
    /**
     * Banner row inflated from its ViewStub the first time there are banners to show, then reused
     * for later banner lists.
     */
    @Nullable
    public CommercialBanner commercialBanner;
    /**
     * Badge showing the number of active video downloads; each call to bindDownloads looks it up
     * again.
     */
    @Nullable
    public StylingTextView downloadCountView;
    /**
     * Unread badge on the messages row; bindUserInfoPanel and updateSettingsMessageDot both
     * reassign it before they use it.
     */
    public TextView messageDotView;
    public StylingTextView offlineReadingSubtitle;
    /**
     * Inflated from user_info_stub on the first bind only; a ViewStub leaves the hierarchy once
     * inflated, so later binds reuse this view.
     */
    @Nullable
    public View userInfoView;
    /**
     * Same single inflation rule as userInfoView, for the panel shown when the social feature is
     * off.
     */
    @Nullable
    public View userInfoNoAccountView;
    /**
     * Looked up again on every bindUserInfoPanel; stays null when the layout has no publish icon,
     * so every use is null-checked.
     */
    @Nullable
    public View mediaPublishButton;
    /**
     * Supplies the name, avatar, counts and media state that bindUserInfoPanel and
     * setCreatorStatusDark display.
     */
    @Nullable
    public UserInfo currentUser;
    @Nullable
    public SwipeRefreshGestureHandler refreshGestureHandler;
    @Nullable
    public RefreshController refreshController;
    public ViewGroup myBalanceContainer;
    public StylingTextView myBalanceSubtitle;

    /**
     * Last profile delivered by the source loader; its userId is compared with each new delivery
     * to tell when the account has changed.
     */
    @Nullable
    public CachedRequest userProfile;

    /**
     * Feed host taken from the news feed backend in onCreate; it owns login state, the feature
     * config, cached message counts and listener lists.
     */
    public FeedHost accountManager;

    public boolean hasLoaded;
    /**
     * Keeps the social login click listener from being attached again when bindUserInfoPanel runs
     * more than once while logged out.
     */
    public boolean socialLoginListenerSet;
    public boolean hasRefreshed;
    @Nullable
    public DarkModeUtils.WatchHolder themeListener;
    /**
     * Pending delayed task that ends the one-time guide refresh; cancelPendingRefresh cancels it
     * and nulls the field.
     */
    @Nullable
    public ResetRunnable refreshTask;

    @Nullable
    public View blockedUsersView;

    /**
     * While non-null, a back press dismisses this dialog instead of running the default dismiss
     * handling.
     */
    @Nullable
    public DecoratedPopup popupDialog;

    @Nullable
    public ProfilePanel profilePanel;

    /**
     * Added to the host's enableListeners in onViewCreated and removed again in onDestroyView.
     */
    private FeedHost.EnableListener enableListener = new ProfileEnableListener(this);
    /**
     * Registered with addTokenListener at the end of onViewCreated and removed with
     * removeTokenListener in onDestroyView.
     */
    private FeedHost.TokenListener tokenListener = new ProfileTokenListener(this);

    /**
     * Bus subscriber registered in onViewCreated and unregistered first in onDestroyView, so its
     * handlers only run while the inflated views exist.
     */
    public final ProfileEventHandler eventSubscriber = new ProfileEventHandler();

    /**
     * Shared red packet store; its config holds the "balance_setting_item" popup entry that drives
     * the balance row's subtitle and visibility.
     */
    @NonNull
    public final RedPacketManager popupStore = RedPacketManager.getInstance();

    /**
     * Registered with the source loader at the end of onViewCreated; it receives the loaded
     * profile and drives the feedback row.
     */
    @NonNull
    private final LoadCallback<CachedRequest> profileObserver = new LoadCallback<CachedRequest>() {
        @Override
        public final void onLoaded(@Nullable CachedRequest userAccount) {
            // The profile can arrive after the view is destroyed (rootView null) or after the
            // fragment is detached (no host); both cases drop it.
            if (userAccount == null || rootView == null || getHost() == null)
                return;
            // A profile with a different userId means another account; the open popup is closed
            // first. The very first delivery, with userProfile still null, closes nothing.
            if (userProfile != null && !userProfile.userId.equals(userAccount.userId)) {
                closePopup();
            }
            userProfile = userAccount;

            // The feedback row is shown only with the social feature enabled, and its click goes
            // through HintClickListener with the hints preferences.
            StatusButton profile_feedback_btn = rootView.findViewById(ViewIds.profile_feedback);
            if (userProfile != null && FeedHost.isSocialEnabled(accountManager.feedConfig)) {
                PrefFile.MmkvPreferences hints = App.prefsFor(PrefFile.HINTS);
                HintClickListener hint_click = new HintClickListener(5, ProfileFragment.this, hints);
                profile_feedback_btn.setOnClickListener(wrapClickListener(hint_click));
                profile_feedback_btn.setVisibility(View.VISIBLE);
                // The new-item indicator shows whenever the stored value under this hints key
                // differs from the literal, which includes the case where nothing is stored and
                // getString returns null.
                if (!"12.8.2254.77141".equals(hints.getString("last_version_name_feedback_settings_item_clicked", null))) {
                    View indicator = profile_feedback_btn.newIndicator;
                    if (indicator != null) {
                        indicator.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                profile_feedback_btn.setVisibility(View.GONE);
            }
        }

        // On failure this callback registers itself with the source loader again, so a later load
        // result still reaches onLoaded; an inactive fragment skips the re-registration.
        @Override
        public final void onFailed() {
            if (!isActive())
                return;
            App.appState().getNewsFeedBackend().sourceLoader.addListener(this);
        }
    };

    /**
     * Throttled so repeated taps fire once; bindUserInfoPanel attaches it to the following panel.
     */
    @NonNull
    public final View.OnClickListener profilePanelClick = ThrottledClickListener.throttle(
            new SettingsClickAction(ProfileFragment.this, 2)
    );

    /**
     * Throttled the same way; bindUserInfoPanel attaches it to the followers panel.
     */
    @NonNull
    public final View.OnClickListener profileStatClick = ThrottledClickListener.throttle(
            new PublishClickAction(ProfileFragment.this, 4)
    );

    /**
     * Every handler first checks isActive and drops the event otherwise, so updates that arrive
     * while the page is inactive are not applied here.
     */
    public final class ProfileEventHandler {
        @Subscribe
        public void onLoggedOut(@NonNull LogoutEvent gn) {
            if (!isActive())
                return;

            if (activities != null) {
                activities.destroy();
                activities = null;
            }
            if (topActivities != null) {
                topActivities.destroy();
                topActivities = null;
            }
            CommercialBanner banner = commercialBanner;
            if (banner != null) {
                banner.bannerList.setAdapter(null);
                banner.container.setVisibility(View.GONE);
            }
        }

        /**
         * Two event types are handled: one shows the item's children as banners, the other adds or
         * removes a single activity card; any other type is ignored.
         */
        @Subscribe
        public void onActivityChanged(@NonNull NewsActivityStateEvent event) {
            if (!isActive())
                return;

            int type = event.type;
            String unitId = event.itemId;
            View root = rootView;
            switch (type) {
                case 302:
                    NewsItem2 item = App.operatingActivitiesManager().getItem(type, unitId);
                    if (item != null) {
                        ArrayList banners = item.children;
                        // An item with no children leaves the banner untouched, so nothing is
                        // inflated for an empty list.
                        if (!banners.isEmpty()) {
                            if (commercialBanner == null) {
                                ViewStub stub = rootView.findViewById(
                                        ViewIds.commercial_banner_stub);
                                commercialBanner = new CommercialBanner(stub.inflate(), false);
                            }
                            commercialBanner.setBanners(banners);
                        }
                    }
                    break;

                case 304:
                    NewsItem2 newsItem = App.operatingActivitiesManager().getItem(type, unitId);
                    if (newsItem != null) {
                        // An active item is added through addActivityCard, which picks the top or
                        // the main list from the item's positions.
                        if (event.active) {
                            addActivityCard(newsItem, root);
                        } else {
                            String itemId = newsItem.id;
                            // Removal tries the main list first, then the top list; the card view
                            // is found by a tag equal to the item id, and a list whose last item
                            // is removed hides its container.
                            if (activities != null && activities.items.contains(newsItem)) {
                                LinearLayout container = activities.container;
                                View itemView = container.findViewWithTag(itemId);
                                if (itemView != null) {
                                    container.removeView(itemView);
                                }
                                ArrayList items = activities.items;
                                items.remove(newsItem);
                                if (items.isEmpty()) {
                                    container.setVisibility(View.GONE);
                                }
                            } else if (topActivities != null && topActivities.items.contains(newsItem)) {
                                LinearLayout container = topActivities.container;
                                View itemView = container.findViewWithTag(itemId);
                                if (itemView != null) {
                                    container.removeView(itemView);
                                }
                                ArrayList items = topActivities.items;
                                items.remove(newsItem);
                                if (items.isEmpty()) {
                                    container.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    break;
            }
        }

        @Subscribe
        public void onOfflineReadingChanged(OfflineEvent y) {
            if (!isActive())
                return;
            updateOfflineReadingSubtitle();
        }

        @Subscribe
        public void onSettingsChanged(@NonNull PrefChangeEvent qgc) {
            // Both this handler and onThemeChanged subscribe to PrefChangeEvent, so each
            // preference change runs both of them.
            if (getView() == null || !isActive())
                return;
            updateSettingsMessageDot();
        }

        @Subscribe
        public void onDownloadTipClicked(@NonNull DownloadTipEvent event) {
            if (!isActive())
                return;
            // The popup is closed before the downloads page opens; the impression records
            // "bottom_tip_bar" as its source, where the download entry row records
            // "download_entry".
            closePopup();
            App.appState().getNewsFeedBackend().feedTracker.enqueueImpression(new FeedbackTracker.DownloadActionEvent("open_downloads_page", "bottom_tip_bar"), false);
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new VideoDownloadFragment(), true));
        }

        @Subscribe
        public void onHistoryChanged(@NonNull ComponentHolder po) {
            if (!isActive())
                return;
            // History changes can show or hide the history row and may change the message row, so
            // both are rebound.
            bindHistoryPost(rootView);
            updateSettingsMessageDot();
        }

        @Subscribe
        public void onReadingStatsChanged(OfflineReadingDeletedEvent yh) {
            if (!isActive())
                return;
            updateOfflineReadingSubtitle();
        }

        @Subscribe
        public void onAwardsChanged(@NonNull SettingsClearedEvent la) {
            if (!isActive())
                return;
            bindAwards(rootView);
        }

        @Subscribe
        public void onDownloadCountChanged(@NonNull DownloadCountEvent y) {
            if (!isActive())
                return;
            // The badge is first set from the event's count; bindDownloads then looks the badge up
            // again and sets it from the download manager's own list size, so the manager's count
            // is the one left on screen.
            if (downloadCountView != null) {
                if (y.count == 0) {
                    downloadCountView.setVisibility(View.GONE);
                } else {
                    downloadCountView.setVisibility(View.VISIBLE);
                    downloadCountView.setText(String.valueOf(y.count));
                }
            }
            bindDownloads(rootView);
        }

        @Subscribe
        public void onReadingStateChanged(DownloadStateEvent hn) {
            if (!isActive())
                return;
            // Only one download state, the one with ordinal 3, updates the offline reading
            // subtitle; other states are ignored.
            if (hn.state.ordinal() == 3) {
                updateOfflineReadingSubtitle();
            }
        }

        @Subscribe
        public void onBalanceChanged(RedPacketQueryEvent event) {
            if (!isActive())
                return;
            // Ordinal 0 rebinds the balance row, which attaches a new click listener; ordinals 2
            // and 3 set the subtitle from the balance popup entry, or to empty text when there is
            // none; other statuses change nothing.
            switch (event.status.ordinal()) {
                case 0:
                    bindMyBalance(rootView);
                    break;
                case 2:
                case 3:
                    PopupInfo balanceItem = RedPacketManager.findPopupInfo(popupStore.config, "balance_setting_item");
                    myBalanceSubtitle.setText(balanceItem != null ? balanceItem.message : "");
                    break;
                default:
                    break;
            }
        }

        @Subscribe
        public void onThemeChanged(@NonNull PrefChangeEvent s8b1) {
            if (!isActive())
                return;
            // Only the "dark_mode" key rebinds the dark mode row; other preference keys are left
            // to onSettingsChanged.
            if (s8b1.key.equals("dark_mode")) {
                bindDarkModeButton(rootView);
            }
        }

        @Subscribe
        public void onProfileFollowChanged(LabelHolder event) {
            if (!isActive())
                return;

            // Acts only when the event's label equals the signed-in user's id: for example, a
            // follow change on that user's profile reloads the stats and the unread counts.
            if (accountManager.isLoggedIn() && currentUser != null && event.label.equals(currentUser.userId)) {
                refreshFollowStats();
                refreshUnreadCount(false);
            }
        }
    }

    /**
     * The clip feature takes precedence: with it enabled the media page opens; otherwise the
     * favourite articles page opens only with the social feature; with neither feature nothing
     * happens.
     */
    public static void navigateFromProfile(ProfileFragment profile) {
        if (!profile.isActive())
            return;

        if (FeedHost.isClipEnabled(profile.accountManager.feedConfig)) {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new MediaFragment(0), true));
        } else {
            if (FeedHost.isSocialEnabled(profile.accountManager.feedConfig)) {
                DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new MyFavoriteArticlesFragment(), true));
            }
        }
    }

    /** A profile answer arrived: the page, while shown, binds its user panel again with the new profile. */
    public static void updateProfile(ProfileFragment profile) {
        if (profile.rootView == null || !profile.isActive())
            return;

        profile.bindUserInfoPanel(profile.rootView);
    }

    /**
     * Showing the row attaches a new click listener each time; hiding only changes visibility and
     * leaves any earlier listener in place.
     */
    public final void setBlockedUsersVisible(boolean visible) {
        View v = blockedUsersView;
        if (v == null)
            return;

        if (visible) {
            v.setOnClickListener(wrapClickListener(new ClickHandler6(0)));
            blockedUsersView.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the whole upper part of the page: the account panel for the login state, the stat
     * labels and counts, the publish button, the message, favourite, download, history, add
     * friend, awards and top setting rows, and finally the message dot. It runs from onViewCreated
     * and from updateProfile.
     */
    public final void bindUserInfoPanel(@NonNull View view) {
        // The publish icon is searched in rootView rather than in view, so rootView must already
        // be assigned; onViewCreated sets it before this method is first called.
        this.mediaPublishButton = rootView.findViewById(ViewIds.icon_media_publish);
        if (userInfoView == null) {
            ViewStub stub = view.findViewById(ViewIds.user_info_stub);
            userInfoView = stub.inflate();
        }
        userInfoView.setVisibility(FeedHost.isSocialEnabled(accountManager.feedConfig)  ? View.VISIBLE : View.GONE);

        if (FeedHost.isSocialEnabled(accountManager.feedConfig)) {
            View userInfoLayout = view.findViewById(ViewIds.user_info);
            View myProfileButton = view.findViewById(ViewIds.my_profile);

            View socialLoginLayout = view.findViewById(ViewIds.social_login_layout);
            // Logged in shows the user info and the profile button; logged out shows only the
            // social login layout.
            if (accountManager.isLoggedIn()) {
                userInfoLayout.setVisibility(View.VISIBLE);
                myProfileButton.setVisibility(View.VISIBLE);
                socialLoginLayout.setVisibility(View.GONE);
            } else {
                userInfoLayout.setVisibility(View.GONE);
                myProfileButton.setVisibility(View.GONE);
                socialLoginLayout.setVisibility(View.VISIBLE);
                if (!socialLoginListenerSet) {
                    socialLoginListenerSet = true;
                    SocialLoginClickListener SocialLoginClick = new SocialLoginClickListener(ProfileFragment.this, 6);
                    View socialLoginView = socialLoginLayout.findViewById(ViewIds.social_login_text);
                    socialLoginView.setOnClickListener(wrapClickListener(SocialLoginClick));
                }
            }

            View root = userInfoView;

            final ViewGroup mediaLayout = root.findViewById(ViewIds.profile_panel_0);
            final TextView mediaView = root.findViewById(ViewIds.profile_txt_0);
            final TextView likeView = root.findViewById(ViewIds.profile_txt_1);
            final TextView followView = root.findViewById(ViewIds.profile_txt_2);
            final TextView fansView = root.findViewById(ViewIds.profile_txt_3);

            final TextView mediaLabel = root.findViewById(ViewIds.profile_label_0);
            final TextView likeLabel = root.findViewById(ViewIds.profile_label_1);
            final TextView followLabel = root.findViewById(ViewIds.profile_label_2);
            final TextView fansLabel = root.findViewById(ViewIds.profile_label_3);

            // A media profile shows the published column and media labels; other profiles hide
            // that column and label the second stat as reputation.
            if (currentUser != null && currentUser.isMediaProfile()) {
                mediaLayout.setVisibility(View.VISIBLE);
                mediaLabel.setText(StringIds.media_publish);
                likeLabel.setText(StringIds.media_liked);
                followLabel.setText(StringIds.title_for_messages_following);
                fansLabel.setText(StringIds.video_followers_count);
            } else {
                mediaLayout.setVisibility(View.GONE);
                likeLabel.setText(StringIds.reputation);
                followLabel.setText(StringIds.title_for_messages_following);
                fansLabel.setText(StringIds.video_followers_count);
            }

            // Every count is reset to the placeholder first, so with no signed-in user the columns
            // keep the placeholder instead of old numbers.
            mediaView.setText(StringIds.empty_value);
            likeView.setText(StringIds.empty_value);
            followView.setText(StringIds.empty_value);
            fansView.setText(StringIds.empty_value);

            // The avatar listener is attached whether or not a user is signed in.
            userInfoView.findViewById(ViewIds.social_avatar).setOnClickListener(new SocialAvatarClickListener(ProfileFragment.this));

            if (currentUser != null && currentUser.isMediaProfile()) {
                if (isActive()) {
                    if (currentUser == null) {
                        if (mediaPublishButton != null) {
                            mediaPublishButton.setVisibility(View.GONE);
                        }
                    } else {
                        view.findViewById(ViewIds.user_info);
                        TextView userName = view.findViewById(ViewIds.user_name);
                        View layoutCreator = view.findViewById(ViewIds.layout_creator);
                        TextView publishCountView = view.findViewById(ViewIds.profile_txt_0);
                        TextView likeCountView = view.findViewById(ViewIds.profile_txt_1);
                        View followLayout = view.findViewById(ViewIds.profile_panel_2);
                        View fansLayout = view.findViewById(ViewIds.profile_panel_3);
                        TextView followCountView = view.findViewById(ViewIds.profile_txt_2);
                        TextView fansCountView = view.findViewById(ViewIds.profile_txt_3);

                        AsyncCircleImageView social_avatar = view.findViewById(ViewIds.social_avatar);
                        if (!TextUtils.isEmpty(currentUser.avatarUrl)) {
                            social_avatar.setImageUrl(currentUser.avatarUrl);
                        }

                        view.findViewById(ViewIds.v_label).setVisibility(currentUser.isMediaProfile() ? View.VISIBLE : View.GONE);

                        userName.setText(currentUser.name);

                        View my_profile = view.findViewById(ViewIds.my_profile);
                        my_profile.setOnClickListener(wrapClickListener(new MultiActionClickListener(ProfileFragment.this, 7)));

                        // Media profiles show published, liked and follower counts from the media
                        // fields, while the following count comes from followingCount in both
                        // branches.
                        publishCountView.setText(StringUtils.formatCount(currentUser.mediaPublishCount));
                        likeCountView.setText(StringUtils.formatCount(currentUser.mediaLiked));
                        fansCountView.setText(StringUtils.formatCount(currentUser.mediaFollower));
                        followCountView.setText(StringUtils.formatCount(currentUser.followingCount));

                        fansLayout.setOnClickListener(profileStatClick);
                        followLayout.setOnClickListener(profilePanelClick);

                        // Besides styling, this attaches the creator button's listener and decides
                        // whether the creator row is visible.
                        setCreatorStatusDark(view, DarkModeUtils.isDarkMode(view.getContext()));

                        CreatorClickListener creatorClickListener = new CreatorClickListener(ProfileFragment.this, 2);
                        // Uses the two-argument throttle with an explicit interval of 1000, unlike
                        // the one-argument form used for the stat panels.
                        layoutCreator.setOnClickListener(ThrottledClickListener.throttle(1000, creatorClickListener));

                        if (mediaPublishButton != null) {
                            mediaPublishButton.setVisibility(View.VISIBLE);
                            // The impression is logged on every bind that shows the publish
                            // button, so each rebind logs it again.
                            AnalyticsLogger.
                                    logEvent("post_enter_wemedia_impression");
                            mediaPublishButton.setOnClickListener(
                                    wrapClickListener(
                                            new PublishClickListener(
                                                    ProfileFragment.this,
                                                    3)
                                    )
                            );
                        }
                    }
                }
            } else {
                if (isActive()) {
                    if (currentUser == null) {
                        if (mediaPublishButton != null) {
                            mediaPublishButton.setVisibility(View.GONE);
                        }
                    } else {
                        view.findViewById(ViewIds.user_info);
                        TextView userName = view.findViewById(ViewIds.user_name);
                        View layoutCreator = view.findViewById(ViewIds.layout_creator);
                        TextView likeCountView = view.findViewById(ViewIds.profile_txt_1);
                        View followLayout = view.findViewById(ViewIds.profile_panel_2);
                        View fansLayout = view.findViewById(ViewIds.profile_panel_3);
                        TextView followCountView = view.findViewById(ViewIds.profile_txt_2);
                        TextView fansCountView = view.findViewById(ViewIds.profile_txt_3);

                        AsyncCircleImageView social_avatar = view.findViewById(ViewIds.social_avatar);
                        if (!TextUtils.isEmpty(currentUser.avatarUrl)) {
                            social_avatar.setImageUrl(currentUser.avatarUrl);
                        }
                        view.findViewById(ViewIds.v_label).setVisibility(currentUser.isMediaProfile() ? View.VISIBLE : View.GONE);

                        View my_profile = view.findViewById(ViewIds.my_profile);
                        my_profile.setOnClickListener(wrapClickListener(new MultiActionClickListener(ProfileFragment.this, 7)));

                        userName.setText(currentUser.name);

                        // Non-media profiles show points in the second column and followerCount
                        // rather than mediaFollower.
                        likeCountView.setText(StringUtils.formatCount(currentUser.points));
                        fansCountView.setText(StringUtils.formatCount(currentUser.followerCount));
                        followCountView.setText(StringUtils.formatCount(currentUser.followingCount));

                        fansLayout.setOnClickListener(profileStatClick);
                        followLayout.setOnClickListener(profilePanelClick);

                        setCreatorStatusDark(view, DarkModeUtils.isDarkMode(view.getContext()));

                        CreatorClickListener creatorClickListener = new CreatorClickListener(ProfileFragment.this, 2);
                        layoutCreator.setOnClickListener(ThrottledClickListener.throttle(1000, creatorClickListener));

                        if (mediaPublishButton != null) {
                            SharedPreferences preferences = FeedConfig.PREFS;
                            // For non-media users the publish button appears only when media
                            // account registration is enabled; the squad flag then chooses which
                            // listener handles the tap.
                            if (FeedConfig.FeedConfigFlag.CAN_REGISTER_MEDIA_ACCOUNT.isEnabled(preferences)) {
                                mediaPublishButton.setVisibility(View.VISIBLE);

                                if (FeedConfig.FeedConfigFlag.ENABLE_SQUAD.isEnabled(preferences)) {
                                    ImageClickListener2 listener = new ImageClickListener2(ProfileFragment.this, 2);
                                    mediaPublishButton.setOnClickListener(wrapClickListener(listener));
                                } else {
                                    ClickListener3 clickListener = new ClickListener3(ProfileFragment.this, 4);
                                    mediaPublishButton.setOnClickListener(wrapClickListener(clickListener));
                                }
                            } else {
                                mediaPublishButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        } else {
            // With the social feature off, no account panel is bound and the publish button is
            // hidden.
            if (mediaPublishButton != null) {
                mediaPublishButton.setVisibility(View.GONE);
            }
        }
        // no-account view
        View root = rootView;
        if (userInfoNoAccountView == null) {
            ViewStub stub = root.findViewById(ViewIds.user_info_no_account_stub);
            userInfoNoAccountView = stub.inflate();
        }
        // Visible exactly when the social feature is off, the inverse of userInfoView.
        userInfoNoAccountView.setVisibility(FeedHost.isSocialEnabled(accountManager.feedConfig) ? View.GONE : View.VISIBLE);
        if (!FeedHost.isSocialEnabled(accountManager.feedConfig)) {
            root.findViewById(ViewIds.user_info_separator).setVisibility(View.GONE);
            View my_profile = root.findViewById(ViewIds.my_profile);
            my_profile.setVisibility(View.GONE);
        }

        // message
        View fragmentRoot = rootView;
        // The badge reference is reassigned here because updateMessageDot reads it without a null
        // check.
        View messageView = fragmentRoot.findViewById(ViewIds.settings_message);
        messageDotView = fragmentRoot.findViewById(ViewIds.message_dot);
        if (FeedHost.isSocialEnabled(accountManager.feedConfig)) {
            messageView.setVisibility(View.VISIBLE);
            updateMessageDot();

            messageView.setOnClickListener(new SettingsMessageClickListener(ProfileFragment.this));
        } else {
            messageView.setVisibility(View.GONE);
            messageDotView.setVisibility(View.GONE);
        }

        View profile_favorite_article = rootView.findViewById(ViewIds.profile_favorite);
        if (FeedHost.isSocialEnabled(accountManager.feedConfig)) {
            profile_favorite_article.setVisibility(View.VISIBLE);
        } else {
            profile_favorite_article.setVisibility(View.GONE);
        }
        // The click listener is attached even when the row is hidden, so it works as soon as the
        // row becomes visible.
        profile_favorite_article.setOnClickListener(new ProfileFavoriteClickListener(ProfileFragment.this));

        bindDownloads(rootView);
        bindHistoryPost(rootView);

        // add friend
        View add_friend = rootView.findViewById(ViewIds.add_friend);
        // The add friend row is always hidden by this method; only its listener is prepared.
        add_friend.setVisibility(View.GONE);
        add_friend.setOnClickListener(wrapClickListener(new AddFriendClickListener(ProfileFragment.this, 6)));

        bindAwards(rootView);

        // top setting
        View topSettingView = rootView.findViewById(ViewIds.top_setting);
        topSettingView.setOnClickListener(new TopSettingClickListener());

        // init message dot visibility
        updateSettingsMessageDot();
    }

    /**
     * Picks the dark or light colour and drawable ids from the flag and applies them to the
     * dividers, the profile button, the top setting icon and, when present, the publish button;
     * onViewCreated calls it with the current dark mode state.
     */
    public final void applyThemeColors(@NonNull View root, boolean dark) {
        Resources res = getResources();

        int separatorColorId = dark ? ColorResources2.profile_setting_separator_color_dark_mode : ColorResources2.profile_setting_separator_color;
        ThreadLocal<TypedValue> tempTypedValue = TypedValueHolder.tempTypedValue;
        int color = TypedValueHolder.colors.getColor(res, separatorColorId, null);
        root.findViewById(ViewIds.profile_setting_divider).setBackgroundColor(color);
        root.findViewById(ViewIds.user_info_separator).setBackgroundColor(color);

        // my profile button
        int drawableId = dark ?
                DrawableResources.tab_me_my_profile_button_bg_dark_mode :
                DrawableResources.tab_me_my_profile_button_bg;
        Resources buttonResources = getResources();
        Drawable buttonDrawable = TypedValueHolder.drawables.getDrawable(buttonResources, drawableId, null);
        View myProfileButton = root.findViewById(ViewIds.my_profile);
        // The profile button is cast to TextView below to set its text colour, so the view with
        // this id must be a TextView.
        myProfileButton.setBackground(buttonDrawable);

        int colorId = dark ?
                ColorResources2.tab_me_top_view_my_profile_text_color_dark_mode :
                ColorResources2.tab_me_top_view_my_profile_text_color;
        Resources textResources = getResources();
        int textColor = TypedValueHolder.colors.getColor(textResources, colorId, null);
        ((TextView) myProfileButton).setTextColor(textColor);

        // top setting
        int settingDrawableId = dark ?
                DrawableResources.ic_profile_setting_dark_mode :
                DrawableResources.ic_profile_setting;
        Resources settingResources = getResources();
        Drawable topProfile = TypedValueHolder.drawables.getDrawable(settingResources, settingDrawableId, null);
        StylingImageView topSettingView = root.findViewById(ViewIds.top_setting);
        topSettingView.setImageDrawable(topProfile);

        if (mediaPublishButton != null) {
            int publishDrawableId = dark ?
                    DrawableResources.bg_media_publish_dark :
                    DrawableResources.bg_media_publish;
            Resources publishResources = getResources();
            Drawable publishDrawable = TypedValueHolder.drawables.getDrawable(publishResources, publishDrawableId, null);
            mediaPublishButton.setBackground(publishDrawable);
        }

    }

    public final void bindDarkModeButton(@NonNull View root) {
        // The row is hidden on Android versions before Q and whenever a cached country string is
        // present; only otherwise is it bound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !TextUtils.isEmpty(DeviceInfo.getCachedCountry())) {
            View clickView = root.findViewById(ViewIds.settings_dark_mode);
            clickView.setVisibility(View.GONE);
            return;
        }

        StatusButton darkModeButton = root.findViewById(ViewIds.settings_dark_mode);
        StatusButton darkModeView = darkModeButton;
        // The view's tag is the settings key; its integer value indexes the array of choice
        // statuses, so the stored value must stay within that array's bounds.
        final String key = darkModeView.getTag().toString();
        SettingsManager settings = AppSettings.getSettings();
        final int current = settings.getIntValue(key);
        darkModeView.setStatus(settings.getChoiceStatuses(darkModeView.getContext(), key)[current]);

        PrefFile.MmkvPreferences generalPrefs = App.prefsFor(PrefFile.GENERAL);
        // The style dialog listener gets the general preferences, the key and the root view so it
        // can act on the choice.
        darkModeView.setOnClickListener(wrapClickListener(new StyleDialogClickListener(ProfileFragment.this, generalPrefs, key, root)));

        View statusDot = darkModeButton.statusDot;
        if (statusDot != null)
            statusDot.setVisibility(View.VISIBLE);
    }

    /**
     * Assigns the two balance fields and sets the row's click action; onPageShown and
     * onBalanceChanged use these fields later.
     */
    public final void bindMyBalance(@NonNull View root) {
        myBalanceContainer = root.findViewById(ViewIds.settings_my_balance);
        myBalanceSubtitle = root.findViewById(ViewIds.my_balance_sub_title);
        myBalanceContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View v) {
                // The MyBalanceEvent is posted before the URL check, so a tap is reported even
                // when no balance URL is available and nothing opens.
                EventDispatcher2.post(new MyBalanceEvent(0));
                String baseUrl = popupStore.getBalanceUrl();
                if (baseUrl == null)
                    return;

                // When enabled, the balance URL opens as a browser page of the red packet type;
                // otherwise it opens in a RedPacketPresenter added through a posted ShowRequest.
                if (JsonSerializer2.isEnabled()) {
                    BrowserNavigation.Builder builder = BrowserNavigation.forUrl(baseUrl);
                    builder.target = Browser.PageType.RedPacketSettingItem;
                    builder.open();
                } else {
                    RedPacketPresenter presenter = RedPacketPresenter.newInstance(StringIds.my_balance_setting_title, baseUrl);
                    ShowRequest show = new ShowRequest(presenter, ShowRequest.Mode.Add, -1,
                            AnimationIds.fragment_enter, AnimationIds.fragment_exit, null,
                            null, false, true, false, null);
                    EventDispatcher2.post(show);
                }


            }
        });
    }

    /**
     * The badge counts only active downloads, while the entry's visibility counts active plus
     * finished ones: for example, 0 active and 2 finished hides the badge but shows the entry when
     * the clip feature is on.
     */
    public final void bindDownloads(@NonNull View root) {
        View downloadView = root.findViewById(ViewIds.download_container);
        downloadCountView = downloadView.findViewById(ViewIds.downloading_task_count);
        int count = VideoDownloadManager.getInstance().downloads.size();
        if (count == 0) {
            downloadCountView.setVisibility(View.GONE);
        } else {
            downloadCountView.setVisibility(View.VISIBLE);
            downloadCountView.setText(String.valueOf(count));
        }
        if (FeedHost.isClipEnabled(accountManager.feedConfig)) {
            VideoDownloadManager ye = VideoDownloadManager.getInstance();
            int total = ye.downloads.size() + ye.finishedDownloads.size();
            if (total > 0) {
                downloadView.setVisibility(View.VISIBLE);
            } else {
                downloadView.setVisibility(View.GONE);
            }
        } else {
            // Without the clip feature the download entry is hidden whatever the counts are.
            downloadView.setVisibility(View.GONE);
        }

        downloadView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public final void onThrottledClick(View view) {
                if (!isActive())
                    return;

                App.appState().getNewsFeedBackend().feedTracker.enqueueImpression(new FeedbackTracker.DownloadActionEvent("open_downloads_page", "download_entry"), false);
                DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new VideoDownloadFragment(), true));
            }
        });
    }

    public final void bindHistoryPost(@NonNull View root) {
        View history = root.findViewById(ViewIds.history_post);
        // The history row needs both the clip feature and at least one history entry; otherwise it
        // is hidden.
        if (FeedHost.isClipEnabled(accountManager.feedConfig) && ClipHistory.getInstance().size() > 0) {
            history.setVisibility(View.VISIBLE);
            HistoryClickListener clickHandler = new HistoryClickListener(
                    ProfileFragment.this, 5);
            history.setOnClickListener(wrapClickListener(clickHandler));
        } else {
            history.setVisibility(View.GONE);
        }
    }

    public final void bindActivities(@NonNull View view) {
        // Adds a card for each tip item from the activities manager; an empty list returns before
        // any container is touched.
        OperatingActivitiesManager am = App.operatingActivitiesManager();
        ArrayList<NewsItem2> cards = am.tipItems;
        if (cards.isEmpty())
            return;

        for (NewsItem2 item : cards) {
            addActivityCard(item, view);
        }
    }

    public final void addActivityCard(@NonNull NewsItem2 item, @NonNull View view) {
        ArrayList positions = item.positions;
        // Goes to the top list only when positions has exactly one entry equal to 1: [1] goes on
        // top, while [2], [1, 2] or an empty list go to the main list.
        if (positions.size() == 1 && ((Integer) positions.get(0)).intValue() == 1) {
            if (topActivities == null) {
                LinearLayout topActivitiesLayout = view.findViewById(ViewIds.top_settings_activities_container);
                topActivities = new ActivityList(topActivitiesLayout);
            }

            topActivities.add(item);
        } else {
            if (activities == null) {
                LinearLayout activitiesLayout = view.findViewById(ViewIds.settings_activities_container);
                activities = new ActivityList(activitiesLayout);
            }

            activities.add(item);
        }
    }

    /**
     * Collects the children of every setting item into one banner list and calls removeRequest for
     * each item id along the way.
     */
    public final void bindCommercialBanners(@NonNull View view) {
        OperatingActivitiesManager am = App.operatingActivitiesManager();
        ArrayList<NewsItem2> cards = am.settingItems;
        if (cards.isEmpty())
            return;

        ArrayList all = new ArrayList<>();
        for (NewsItem2 item : cards) {
            am.removeRequest(item.id);
            all.addAll(item.children);
        }
        // When the items have no children, the method returns without inflating the banner stub.
        if (all.isEmpty())
            return;

        if (commercialBanner == null) {
            ViewStub stub = view.findViewById(ViewIds.commercial_banner_stub);
            commercialBanner = new CommercialBanner(stub.inflate(), false);
        }
        commercialBanner.setBanners(all);
    }

    /**
     * The awards image is shown only with the social feature and a task config; otherwise it is
     * hidden and its image cleared, and a layout without the view skips everything.
     */
    public final void bindAwards(@NonNull View view) {
        awardsImage = view.findViewById(ViewIds.awards);
        if (awardsImage == null)
            return;

        TaskPanelData taskConfig = App.operatingActivitiesManager().getTaskConfig();
        if (FeedHost.isSocialEnabled(accountManager.feedConfig) && taskConfig != null) {
            awardsImage.setVisibility(View.VISIBLE);
            awardsImage.setImageUrl(taskConfig.iconUrl);

            ViewClickHandler2 clickHandler = new ViewClickHandler2(1, ProfileFragment.this, taskConfig);
            awardsImage.setOnClickListener(wrapClickListener(clickHandler));
        } else {
            awardsImage.setVisibility(View.GONE);
            awardsImage.clearImage();
        }
    }

    /**
     * Task panel icon; bindAwards assigns it and onDestroyView clears its image.
     */
    @Nullable
    public AsyncImageView awardsImage;

    @Override
    public final void onDismissRequest(boolean fromOSNavigation) {
        // Back only dismisses an open dialog. Otherwise the default handling runs.
        if (popupDialog != null) {
            popupDialog.dismiss();
            return;
        }
        super.onDismissRequest(fromOSNavigation);
    }

    /**
     * Each time the page is shown, the balance row, rate row, banners, activities, subtitle,
     * counts and dark mode row are refreshed; a missing rootView ends it early.
     */
    @Override
    public final void onPageShown() {
        super.onPageShown();
        final View root = rootView;
        if (root == null) {
            return;
        }

        // myBalance
        PopupConfig config = popupStore.config;
        PopupInfo configItem;
        // The balance row shows only when a config exists, its version is not 2 and its balance
        // entry has a popupCount above 0; in every other case it is hidden.
        if (config != null && config.version != 2
                && (configItem = RedPacketManager.findPopupInfo(config, "balance_setting_item")) != null
                && configItem.popupCount > 0) {
            PopupInfo balanceItem = RedPacketManager.findPopupInfo(popupStore.config, "balance_setting_item");
            myBalanceSubtitle.setText(balanceItem != null ? balanceItem.message : "");
            myBalanceContainer.setVisibility(View.VISIBLE);
        } else {
            myBalanceContainer.setVisibility(View.GONE);
        }

        // rate ui
        View settingsRateUs = root.findViewById(ViewIds.settings_rate_us);
        // The rate row keeps its listener only when a market app is installed; otherwise it is
        // hidden, as in onViewCreated.
        if (MarketLauncher.isMarketInstalled()) {
            RateUsClickListener listener = new RateUsClickListener(ProfileFragment.this);
            settingsRateUs.setOnClickListener(listener);
        } else {
            settingsRateUs.setVisibility(View.GONE);
        }

        // others
        bindCommercialBanners(root);
        bindActivities(root);
        CommercialBanner p1 = commercialBanner;
        if (p1 != null) {
            p1.onShow();
        }

        // update subtitle
        updateOfflineReadingSubtitle();
        // Follow stats need a signed-in user, while the unread count call checks only the social
        // feature itself.
        if (accountManager.isLoggedIn()) {
            refreshFollowStats();
        }

        refreshUnreadCount(false);

        // With a loaded profile and the social feature on, the literal is stored under the hints
        // key and committed with commit(true).
        if (userProfile != null && FeedHost.isSocialEnabled(accountManager.feedConfig)) {
            PrefFile.MmkvPreferences hints = App.prefsFor(PrefFile.HINTS);
            PrefFile.MmkvPreferences.MmkvEditor editor = hints.new MmkvEditor();

            editor.putString("me_tab_last_version_name_by_dot_clicked",
                    "12.8.2254.77141");

            editor.commit(true);
        }

        bindDarkModeButton(root);
    }

    /**
     * Loads message and notification counts and sets the badge to their sum; with clear true, both
     * the success and the error path also cancel the pending reset task and finish the refresh
     * indicator.
     */
    public final void refreshUnreadCount(final boolean clear) {
        if (!FeedHost.isSocialEnabled(accountManager.feedConfig))
            return;
        accountManager.loadUnreadCounts(new FeedAdapter.ApiCallback<ValuePair<MessageCount, UnreadCount>>() {
            @Override
            public final void onSuccess(@NonNull ValuePair<MessageCount, UnreadCount> data) {
                if (!isActive())
                    return;

                // The clear handling runs before the social check below, so the refresh indicator
                // stops even when the feature was turned off meanwhile.
                if (clear) {
                    cancelPendingRefresh();
                    RefreshController controller = refreshController;
                    if (controller != null) {
                        controller.finishRefresh();
                    }
                }

                // The feature is checked again after the response, since the config may have
                // changed while the request ran.
                if (!FeedHost.isSocialEnabled(accountManager.feedConfig)) {
                    return;
                }

                MessageCount mCount = data.first;
                UnreadCount uCount = data.second;
                View v = messageDotView;
                if (v != null) {
                    // A missing count counts as zero: for example, 3 messages and no unread count
                    // give 3, so the badge shows formatBadgeCount(3).
                    int count = (mCount == null ? 0 : mCount.count) +
                            (uCount == null ? 0 : uCount.count);
                    if (count > 0) {
                        v.setVisibility(View.VISIBLE);
                        messageDotView.setText(StringUtils.formatBadgeCount(count));
                    } else {
                        v.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public final boolean shouldRetry() {
                // A failed load is not retried; onError hides the badge instead.
                return false;
            }

            @Override
            public final void onError(@NonNull ApiResult error) {
                if (!isActive())
                    return;

                if (clear) {
                    cancelPendingRefresh();
                    RefreshController controller = refreshController;
                    if (controller != null) {
                        controller.finishRefresh();
                    }
                }
                View v = messageDotView;
                if (v != null)
                    v.setVisibility(View.GONE);
            }

            @Override
            public final void onCancelled() {
            }
        });
    }

    /**
     * Uses the counts already cached on the feed host without making a request; both null counts
     * give zero and hide the badge.
     */
    public final void updateMessageDot() {
        int messageCount = accountManager.messageCount != null ? accountManager.messageCount.count : 0;
        int notificationCount = accountManager.notificationCount != null ? accountManager.notificationCount.count : 0;
        int count = messageCount + notificationCount;
        if (count > 0) {
            messageDotView.setVisibility(View.VISIBLE);
            messageDotView.setText(StringUtils.formatBadgeCount(count));
        } else {
            messageDotView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the message row when messages already have their own visible tab or the social feature
     * is off; otherwise it shows the row and updates the badge from the cached counts.
     */
    public final void updateSettingsMessageDot() {
        ViewGroup root = (ViewGroup) getView();
        if (root == null)
            return;

        View messageItem = root.findViewById(ViewIds.settings_message);
        messageDotView = root.findViewById(ViewIds.message_dot);
        // The tabs controller is fetched through getSystemService by this string name; when it is
        // unavailable the method returns and leaves both views as they were.
        FeedTab2 tc = (FeedTab2) root.getContext().getSystemService("com.opera.android.utilities.TABS_CONTROLLER_SERVICE");

        if (tc == null)
            return;

        if (tc.tabs.visible.contains(FeedTab.Tab.MESSAGES) || !FeedHost.isSocialEnabled(accountManager.feedConfig)) {
            messageItem.setVisibility(View.GONE);
            messageDotView.setVisibility(View.GONE);
        } else {
            messageItem.setVisibility(View.VISIBLE);
            updateMessageDot();
        }
    }

    /**
     * The banner is told it is hidden before a follow-up task is posted to the main thread.
     */
    @Override
    public final void onPageHidden() {
        CommercialBanner p1 = commercialBanner;
        if (p1 != null) {
            p1.onHide();
        }

        ThreadUtils.postToMainThread(new TaskRunnable7(this, 7));
    }

    public final void updateOfflineReadingSubtitle() {
        // Zero saved articles shows the generic subtitle; otherwise a plural string is used: for
        // example, 3 articles call getQuantityString with 3 as both quantity and argument.
        int count = (int) ObservableRegistry.getInstance().count();
        if (count == 0) {
            offlineReadingSubtitle.setText(StringIds.offline_reading_setting_sub_title);
        } else {
            offlineReadingSubtitle.setText(getResources().getQuantityString(ResourceIds.downloaded_article_count, count, count));
        }
    }

    /**
     * Only the task stored in refreshTask can be cancelled, so the field must hold the task that
     * was posted.
     */
    public final void cancelPendingRefresh() {
        if (refreshTask != null) {
            ThreadUtils.cancelOnMainThread(refreshTask);
            refreshTask = null;
        }
    }

    /**
     * Needs the social feature and a signed-in user; the profile load for that user id goes to a
     * LoadResultListener.
     */
    public final void refreshFollowStats() {
        if (!FeedHost.isSocialEnabled(accountManager.feedConfig))
            return;

        final UserInfo instance = currentUser;

        if (instance == null)
            return;

        accountManager.loadUserProfile(instance.userId,
                false, new LoadResultListener(this));
    }

    /**
     * Attaches the creator button listener, then decides the creator row's visibility and styles
     * it from the user's media state and the dark flag.
     */
    public final void setCreatorStatusDark(@NonNull View root, boolean dark) {
        View layoutCreator = root.findViewById(ViewIds.layout_creator);
        View userInfoSeparator = root.findViewById(ViewIds.user_info_separator);
        StylingTextView creatorView = root.findViewById(ViewIds.creator);
        StylingTextView creatorPassView = root.findViewById(ViewIds.creator_pass);
        TextView userNameView = root.findViewById(ViewIds.user_name);
        View creatorButton = root.findViewById(ViewIds.creator_btn);
        View creatorBg = root.findViewById(ViewIds.creator_bg);

        // The listener is attached before the early returns below, so the button gets it even when
        // nothing else changes.
        creatorButton.setOnClickListener(ThrottledClickListener.throttle(new CreatorButtonClickListener(ProfileFragment.this, layoutCreator, userInfoSeparator)));
        Context ctx = userNameView.getContext();
        // With no user, or a media state of 0, the method returns here and leaves the row's
        // visibility and styling unchanged.
        if (currentUser == null || currentUser.mediaState == 0) {
            return;
        }
        // Without media account registration the creator row is hidden and the user info separator
        // shown instead.
        if (!FeedConfig.FeedConfigFlag.CAN_REGISTER_MEDIA_ACCOUNT.isEnabled(FeedConfig.PREFS)) {
            layoutCreator.setVisibility(View.GONE);
            userInfoSeparator.setVisibility(View.VISIBLE);
            return;
        }

        // The per-user key "profile_creator_label_visible" plus the user id defaults to true; the
        // row is hidden only when the state is 1 and the stored value is false.
        if (currentUser.mediaState == 1 && !App.prefsFor(PrefFile.GENERAL)
                .getBoolean("profile_creator_label_visible" + currentUser.userId, true)) {
            layoutCreator.setVisibility(View.GONE);
            userInfoSeparator.setVisibility(View.VISIBLE);
        } else {
            layoutCreator.setVisibility(View.VISIBLE);
            userInfoSeparator.setVisibility(View.GONE);
            // Showing the row also stores true under that user's key again.
            saveCreatorLabelVisible(true);
        }

        // This switches on EnumSupport.ordinal of the status, not the raw value. Cases 1 to 3
        // show the status text, case 0 shows the verify prompt and button, and any other result
        // leaves these views unchanged.
        switch (EnumSupport.ordinal(currentUser.mediaState)) {
            case 2:
                creatorView.setVisibility(View.VISIBLE);
                creatorView.setText(StringIds.creator);
                creatorView.setTextColor(ContextColors.getColor(ctx, dark ? ColorResources2.dark_positive_100 : ColorResources2.positive_100));
                creatorView.setStartAndEndDrawables(DrawableUtils.getDrawable(getContext(), dark ? DrawableResources.ic_profile_creator_black_dark_mode : DrawableResources.ic_profile_creator_black), DrawableUtils.getDrawable(getContext(), dark ? DrawableResources.ic_profile_creator_arrow_black_dark_mode : DrawableResources.ic_profile_creator_arrow_black), true);
                creatorBg.setBackgroundResource(dark ? DrawableResources.bg_profile_creator_grey_dark_mode : DrawableResources.bg_profile_creator_grey);

                creatorPassView.setVisibility(View.GONE);
                creatorButton.setVisibility(View.GONE);
                break;
            case 1:
                creatorView.setVisibility(View.VISIBLE);
                creatorView.setText(StringIds.status_pending);
                creatorView.setTextColor(ContextColors.getColor(ctx, dark ? ColorResources2.we_media_pending_text_color_dark_mode : ColorResources2.we_media_pending_text_color));
                creatorView.setStartAndEndDrawables(DrawableUtils.getDrawable(ctx, dark ? DrawableResources.ic_profile_creator_grey_dark_mode : DrawableResources.ic_profile_creator_grey), null, true);
                creatorBg.setBackgroundResource(dark ? DrawableResources.bg_profile_creator_light_black_dark_mode : DrawableResources.bg_profile_creator_light_black);

                creatorPassView.setVisibility(View.GONE);
                creatorButton.setVisibility(View.GONE);
                break;
            case 3:
                creatorView.setVisibility(View.VISIBLE);
                creatorView.setText(StringIds.status_denied);
                creatorView.setTextColor(ContextColors.getColor(ctx, dark ? ColorResources2.we_media_denied_text_color_dark_mode : ColorResources2.we_media_denied_text_color));
                creatorView.setStartAndEndDrawables(DrawableUtils.getDrawable(getContext(), dark ? DrawableResources.ic_profile_creator_yellow_dark_mode : DrawableResources.ic_profile_creator_yellow), DrawableUtils.getDrawable(getContext(), dark ? DrawableResources.ic_profile_creator_arrow_yellow_dark_mode : DrawableResources.ic_profile_creator_arrow_yellow), true);
                creatorBg.setBackgroundResource(dark ? DrawableResources.bg_profile_creator_yellow_dark_mode : DrawableResources.bg_profile_creator_yellow);

                creatorPassView.setVisibility(View.GONE);
                creatorButton.setVisibility(View.GONE);
                break;
            case 0:
                creatorPassView.setVisibility(View.VISIBLE);
                creatorPassView.setTextColor(ContextColors.getColor(ctx, ColorResources2.black));
                creatorPassView.setText(getString(StringIds.status_verify_creator));
                creatorPassView.setStartAndEndDrawables(DrawableUtils.getDrawable(getContext(), DrawableResources.ic_profile_creator_red), null, true);
                creatorBg.setBackgroundResource(dark ? DrawableResources.bg_profile_creator_red_dark_mode : DrawableResources.bg_profile_creator_red);

                creatorView.setVisibility(View.GONE);
                creatorButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, since the binders there call accountManager.
        accountManager = App.appState().getNewsFeedBackend().feedHost;
        // currentUser is read once here and is null while nobody is signed in.
        currentUser = accountManager.getUserInfo();
    }

    @Override
    public final void onDestroyView() {
        // The subscriber is unregistered first, so no bus handler runs against views released
        // below.
        EventDispatcher2.unregister(eventSubscriber);
        accountManager.removeTokenListener(tokenListener);
        FeedHost p1 = accountManager;
        FeedHost.EnableListener p2 = enableListener;
        p1.enableListeners.remove(p2);
        if (activities != null) {
            activities.destroy();
            activities = null;
        }
        if (topActivities != null) {
            topActivities.destroy();
            topActivities = null;
        }
        if (commercialBanner != null) {
            commercialBanner.destroy();
            commercialBanner = null;
        }

        // The refresh controller is released and nulled; setAutoRefreshEnabled and the unread
        // callbacks check it for null.
        if (refreshController != null) {
            refreshController.release();
            refreshController = null;
        }
        // Clearing rootView makes onLoaded and onPageShown return early once the view is gone.
        rootView = null;

        cancelPendingRefresh();
        if (awardsImage != null) {
            awardsImage.clearImage();
        }

        // These loaders were started in onViewCreated.
        balanceObserver.stop();
        rulesLoader.stop();

        // The finish listener is removed before the reference is dropped, so a later finish of
        // that dialog does not call back into this fragment.
        if (popupDialog != null) {
            popupDialog.setOnFinishedListener(null);
            popupDialog = null;
        }

        if (themeListener != null) {
            themeListener.release();
            themeListener = null;
        }
        // The superclass teardown runs last, after every listener and view reference here has been
        // released.
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateOfflineReadingSubtitle();
        // onResume and onPageShown run the same refreshes, so either path keeps the counts
        // current.
        if (accountManager.isLoggedIn()) {
            refreshFollowStats();
        }
        refreshUnreadCount(false);
    }

    /**
     * Starts the loaders, then inflates the page into the frame, registers listeners and binds
     * every row, the user panel and pull-to-refresh; a missing frame ends it right after the
     * loaders start.
     */
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        balanceObserver.start();
        rulesLoader.start();
        FrameLayout layout = this.frame;
        if (layout == null)
            return;

        EventDispatcher2.post(new HintEvent(false,
                HintManager.HintType.ME_BUTTON_DATA_SAVING));

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // inflate with a non-null root attaches the layout to the frame and returns the frame, so
        // rootView is the frame holding the inflated content.
        View root = inflater.inflate(LayoutIds.opera_news_me, layout);
        this.rootView = root;
        FeedHost p1 = accountManager;
        FeedHost.EnableListener p2 = enableListener;
        // Listeners are added only after rootView is set, because the handlers they reach read
        // rootView.
        p1.enableListeners.add(p2);
        EventDispatcher2.register(eventSubscriber);

        StatusButton reading_list = root.findViewById(ViewIds.settings_reading_list);
        reading_list.setOnClickListener(new ReadingListClickListener());

        blockedUsersView = root.findViewById(ViewIds.settings_blocked_users);
        // The blocked users row follows the user block feature flag.
        setBlockedUsersVisible(FeedConfig.FeedConfigFlag.ENABLE_USER_BLOCK.isEnabled(
                FeedConfig.PREFS));

        ViewGroup offlineReadingSettingItem = root.findViewById(ViewIds.settings_offline_reading);
        offlineReadingSubtitle = root.findViewById(ViewIds.offline_reading_sub_title);
        offlineReadingSettingItem.setOnClickListener(wrapClickListener(new OfflineReadingClickListener()));

        bindDarkModeButton(root);

        // rate ui
        View settingsRateUs = root.findViewById(ViewIds.settings_rate_us);
        if (MarketLauncher.isMarketInstalled()) {
            RateUsClickListener rateUsListener = new RateUsClickListener(ProfileFragment.this);
            settingsRateUs.setOnClickListener(rateUsListener);
        } else {
            settingsRateUs.setVisibility(View.GONE);
        }

        // bindMyBalance must run here, because onPageShown and the balance event read the
        // fields it assigns.
        bindMyBalance(root);
        bindCommercialBanners(root);
        bindActivities(root);
        bindUserInfoPanel(root);

        meContainer = root.findViewById(ViewIds.me_container);
        RefreshView refreshView = root.findViewById(ViewIds.refresh_view);
        // The controller drives the refresh view over the scroll container, and its refresh
        // callbacks go to ProfileRefreshListener.
        refreshController = new RefreshController(refreshView, meContainer);
        refreshController.setRefreshListener(new ProfileRefreshListener(this));

        refreshGestureHandler = root.findViewById(ViewIds.swipe_refresh_gesture_handler);
        refreshGestureHandler.setTarget(meContainer);
        // Pull-to-refresh is enabled only for a signed-in user.
        setAutoRefreshEnabled(accountManager.isLoggedIn());

        StatusButton country_language_button = root.findViewById(ViewIds.settings_country_language);
        country_language_button
                .setOnClickListener(wrapClickListener(new ActionClickListener6(2, ProfileFragment.this, root)));

        // The returned holder is kept so onDestroyView can release the theme watch.
        themeListener = DarkModeUtils.WatchHolder.watch(root, new ThemeCallback(0, ProfileFragment.this, root));

        applyThemeColors(root, DarkModeUtils.isDarkMode(root.getContext()));

        // The profile observer is added last, once rootView and every row it updates are bound.
        App.appState().getNewsFeedBackend().sourceLoader.addListener(profileObserver);
        accountManager.addTokenListener(tokenListener);
    }

    /**
     * Attaches the refresh controller as the gesture listener when enabled, or detaches it. On the
     * first enabled call it also starts a one-time guide refresh.
     */
    public final void setAutoRefreshEnabled(boolean enabled) {
        if (refreshGestureHandler == null)
            return;

        refreshGestureHandler.setRefreshGestureListener(enabled ? refreshController : null);

        PrefFile.MmkvPreferences prefs = App.prefsFor(PrefFile.GENERAL);
        boolean autoRefreshGuide =
                prefs.getBoolean("profile_auto_refresh_for_guide", true);
        // The guide flag defaults to true; it is cleared, a refresh started and a reset task
        // posted with a delay of 2000L, which happens once unless the flag is reset.
        if (enabled && autoRefreshGuide) {
            // A missing controller or a refresh already in progress returns before the flag is
            // cleared, so a later call can still run the guide refresh.
            if (refreshController == null || refreshController.isRefreshing()) {
                return;
            }
            PrefHelper.setBoolean(prefs, "profile_auto_refresh_for_guide", false);
            refreshController.startRefresh();
            // Any earlier pending task is cancelled first, so refreshTask always refers to the
            // newest scheduled task.
            cancelPendingRefresh();
            refreshTask = new ResetRunnable(ProfileFragment.this, 6);
            ThreadUtils.postToMainThreadDelayed(refreshTask, 2000L);
        }
    }

    /**
     * Stores the creator label visibility under the user's own key with apply; without a signed-in
     * user nothing is stored.
     */
    public final void saveCreatorLabelVisible(boolean visible) {
        if (currentUser != null) {
            String id = "profile_creator_label_visible" + currentUser.userId;
            PrefFile.MmkvPreferences pref = App.prefsFor(PrefFile.GENERAL);
            PrefFile.MmkvPreferences.MmkvEditor editor = pref.new MmkvEditor();
            editor.putBoolean(id, visible);
            editor.apply();
        }
    }

    /**
     * Started in onViewCreated and stopped in onDestroyView; its results go to a
     * ProfileRefreshCallback.
     */
    @NonNull
    private final FeedConfigLoader3 balanceObserver = new FeedConfigLoader3(new ProfileRefreshCallback(this), null);

    /**
     * Started and stopped alongside balanceObserver; its results go to a ProfileResetCallback.
     */
    @NonNull
    private final RulesLoader rulesLoader = new RulesLoader(new ProfileResetCallback(this), null);
    // The country and language popup (ActionClickListener6 kind 2): the editions of the last locale state.
    @Nullable
    public ChoicePopup2 choicePopup;
    @Nullable
    public ChoiceProvider choiceProvider;

    /**
     * Anchors the choice popup to the country and language row; returns null after onDestroyView
     * has cleared rootView.
     */
    @Nullable
    @Override
    public View getAnchorView() {
        return rootView == null ? null : rootView.findViewById(ViewIds.settings_country_language);
    }

    @Nullable
    @Override
    public ChoicePopup2 getChoicePopup() {
        return choicePopup;
    }

    /**
     * The popup owner stores whatever popup it is given, including null, and getChoicePopup
     * returns it unchanged.
     */
    @Override
    public void setChoicePopup(@Nullable ChoicePopup2 popup) {
        choicePopup = popup;
    }

    @Nullable
    @Override
    public ChoiceProvider getChoiceProvider() {
        return choiceProvider;
    }
}
