/*
 * Runs the shake-for-reward screen, which shows one of three pages (unopened icons, reward, or
 * error) inside the base fragment's shakeRoot and tracks which one is showing in pageState (5, 8
 * or 4). onCreate reads the page configs and preloads images, then createContentView finds the
 * views, works out the starting page from the static rewardInfo, the configs and the selected
 * article, and shows it. The reward page fills itself by reward type, runs the icon flip, the
 * description timer and the auto-scroll, and wires login or open-reward buttons. Leaving by page
 * hide, lifecycle stop or a new shake goes through finishShake, unless showLoginDialog shows its
 * dialog first. onDestroyView cancels the posted tasks, stops animations and releases images so a
 * later view starts fresh.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.PageLifecycle;
import com.opera.android.browser.BrowserNavigation;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingButton;
import com.opera.android.operatings.shake.AutoScrollView;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;

public class ShakeRewardFragment extends ShakeBaseFragment {
    /**
     * One density-independent pixel converted to pixels, truncated to an int by the cast.
     */
    public static final int ONE_DP_PX = (int) DimenUtil.dp(1.0F);
    @NonNull
    public final ShakeEventSubscriber shakeEventSubscriber = new ShakeEventSubscriber();
    @NonNull
    public final DelayedRunnable pageCloseTask = new DelayedRunnable(this, 8);
    @NonNull
    public final AutoScrollTask autoScrollTask = new AutoScrollTask(this, 9);
    @NonNull
    public int pageState = 5;

    /**
     * Only its parity is read: showRewardDescription receives shakeCount % 2 and picks the
     * rewarded text for 0 and the plain description for 1.
     */
    public int shakeCount = 0;

    @Nullable
    public NewsItem2 unopenedConfig;  // for unopened page
    @Nullable
    public NewsItem2 primaryConfig;
    @Nullable
    public NewsItem2 errorConfig;     // for error page
    @Nullable
    public NewsItem2 loginRewardConfig; // for login dialog
    /**
     * Created once per view for type 2 rewards; showRewardDescription posts it and returns early
     * while it is null, and onDestroyView cancels and clears it.
     */
    @Nullable
    public ShakeTimeoutTask rewardTimeoutTask;
    /**
     * Set to true when a want or cancel action is sent by requestShakeReward.
     */
    public boolean loginRequested;
    @Nullable
    public View pendingView;

    /**
     * Set when the material reward's background image is ready; together with bottomIconReady it
     * gates updateMaterialRewardViews, and both are reset in onDestroyView so a new view loads the
     * images again.
     */
    public boolean topIconReady;
    public boolean bottomIconReady;

    @Nullable
    public PageLifecycle.Listener lifecycleListener;

    public ViewGroup unopenedPage;

    public AsyncImageView brandIcon;
    public AsyncImageView newsIcon;

    public AsyncImageView icon;

    public AsyncImageView unopenedIcon1;
    public AsyncImageView unopenedIcon2;
    public AsyncImageView unopenedIcon3;
    public AsyncImageView unopenedIcon4;

    public AsyncImageView shakeTopImage;
    public AsyncImageView shakeBottomImage;
    public View shakeTop;
    public View shakeBottom;

    public ViewGroup unopenedPageUnder;

    public ViewGroup rewardPage;

    public TextView title;
    public StylingButton entryButtonLogin;
    public StylingButton entryButtonNonLogin;
    public AutoScrollView rewardedUsersView;

    public View rewardPageMask;

    public RelativeLayout materialRewardContainer;
    public AsyncImageView materialReward;
    public AsyncImageView materialRewardFloatImage;
    public ProgressBar progressBar;

    public View immaterialReward;

    public View nonReward;
    public AsyncImageView nonRewardImage;
    public TextView rewardDescription;

    public AsyncImageView shakeHandIcon;
    public TextView remainedShakeTimes;
    public ViewGroup shakeStatusContainer;

    @Nullable
    public AnimatorSet animatorSet;
    public View shakeHintViewA;
    public View shakeHintViewB;

    public ViewGroup errorPage;

    /**
     * Shows the two-layer material reward only once both images are ready; until then the progress
     * bar stays up. With both ready, the float image blinks: alpha 1 to 0 over 1500 ms, repeated 3
     * times in reverse, giving four passes (1→0, 0→1, 1→0, 0→1) over 6000 ms and ending fully
     * opaque.
     */
    public static void updateMaterialRewardViews(ShakeRewardFragment fragment) {
        boolean topIconReady = fragment.topIconReady;
        if (topIconReady && fragment.bottomIconReady) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.materialReward.setVisibility(View.VISIBLE);
            fragment.materialRewardFloatImage.setVisibility(View.VISIBLE);

            View floatImage = fragment.materialRewardFloatImage;
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(1500L);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            alphaAnimation.setRepeatCount(3);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            floatImage.setAnimation(alphaAnimation);
        } else {
            // Only one layer is ready: the background is kept INVISIBLE so it still takes its
            // layout space, and the float image is kept GONE, so neither shows half of the
            // picture.
            if (topIconReady) {
                fragment.materialReward.setVisibility(View.INVISIBLE);
            }
            if (fragment.bottomIconReady) {
                fragment.materialRewardFloatImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing unless rewardInfo has an entry URL and a news article is selected; otherwise it
     * opens that URL with the article's id and logs an OPEN_REWARD event on the shake event log.
     */
    public static void openRewardPage(ShakeRewardFragment fragment) {
        RewardInfo info = rewardInfo;
        if (info != null && info.rewardEntryUrl != null) {
            final NewsArticle latestArticle = App.appState().getNewsFeedBackend().selectedArticle;
            if (latestArticle != null) {
                ExternalUrlOpener.openConfiguredUrl(rewardInfo.rewardEntryUrl, latestArticle.newsId,
                        com.opera.android.browser.Browser.UrlOrigin.ShakeReward);
                NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                FeedbackTracker tracker = backend.feedTracker;
                FeedbackTracker.ListActionEvent event = new FeedbackTracker.ListActionEvent(8, ShakeAction.OPEN_REWARD);
                tracker.enqueueEvent(tracker.shakeEventLog, event, false);
            }
        }
    }

    /**
     * Starts the feed login with the source tag "shake"; the result comes back through
     * ProfileLoadDelegate wrapped in UserInfoCallback2.
     */
    public static void loginForShake(ShakeRewardFragment fragment) {
        Handler handler = ThreadUtils.mainHandler;
        final UserInfoCallback2 callback =
                new UserInfoCallback2(new ProfileLoadDelegate(fragment));

        App.appState().getNewsFeedBackend().userInfoSync.login(callback, fragment.getContext(), "shake");
    }

    /**
     * Replaces the static rewardInfo with a copy whose icon, title, description, image and
     * subtitle come from config item 7, keeping every other field of the current reward and
     * passing the literal 1 as is. Nothing changes unless rewardInfo and all four required texts
     * of item 7 are non-null; on success badge count 7 is sent.
     */
    public static void applyClaimedReward(ShakeRewardFragment fragment) {
        NewsItem2 loginConfig = getItem(7);

        if (rewardInfo != null && loginConfig != null
                && loginConfig.iconUrl != null && loginConfig.title != null
                && loginConfig.description != null && loginConfig.subtitle != null) {
            final RewardInfo newReward =
                    new RewardInfo(rewardInfo.status,
                            loginConfig.iconUrl,
                            loginConfig.title,
                            loginConfig.description,
                            rewardInfo.rewardDetailIconUrl,
                            rewardInfo.rewardProvider,
                            rewardInfo.rewardContent,
                            rewardInfo.loginButtonText,
                            rewardInfo.unLoginButtonText,
                            rewardInfo.rewardEntryUrl,
                            loginConfig.imageUrl,
                            loginConfig.subtitle,
                            rewardInfo.userActionUrl,
                            rewardInfo.rewardBgUrl,
                            1,
                            rewardInfo.rewardIconPosition,
                            rewardInfo.remainedShakeTimes);

            rewardInfo = newReward;

            App.appState().getNewsFeedBackend().sendBadgeCount(7);
        }
    }

    /**
     * True only when social features are enabled in the feed config and the user is logged in; a
     * logged-in user with social disabled counts as logged out here.
     */
    public static boolean isLoggedIn() {
        final FeedHost userInfo = App.appState().getNewsFeedBackend().userInfoSync;
        boolean socialEnabled = FeedHost.isSocialEnabled(userInfo.feedConfig);
        boolean normalLogin = userInfo.isLoggedIn();
        return socialEnabled && normalLogin;
    }

    /**
     * Gives every unopened icon the same fixed shake arguments, so they move in step when
     * bounceUnopenedIcons calls it for each one.
     */
    public static void bounceIcon(@NonNull View view) {
        shake(view, 100L, -2.0F, 2.0F, 0.5F, 1.0F);
    }

    /**
     * Stores the exit flag in the shared static before handing over to the base onPageHidden.
     * Calling super directly skips this class's onPageHidden override, so the login dialog check
     * is not run again and the calls do not loop back.
     */
    public final void finishShake(boolean exitRequested, boolean animation) {
        ShakeBaseFragment.exitRequested = exitRequested;
        super.onPageHidden(animation);
    }

    @Override
    @NonNull
    public final View createContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first, then this page's layout is inflated into shakeRoot and all
        // three pages are looked up from it.
        View view = super.createContentView(inflater, container, savedInstanceState);

        inflater.inflate(R.layout.shake_requested_page_fragment, shakeRoot);

        unopenedPage = shakeRoot.findViewById(R.id.unopened_page);

        icon = unopenedPage.findViewById(R.id.icon);

        unopenedIcon1 = unopenedPage.findViewById(R.id.unopened_icon_1_1);
        unopenedIcon2 = unopenedPage.findViewById(R.id.unopened_icon_1_2);
        unopenedIcon3 = unopenedPage.findViewById(R.id.unopened_icon_2_1);
        // Icons 3 and 4 start INVISIBLE, keeping their space in the grid; only a config with
        // iconCount 4 makes them visible later.
        unopenedIcon3.setVisibility(View.INVISIBLE);
        unopenedIcon4 = unopenedPage.findViewById(R.id.unopened_icon_2_2);
        unopenedIcon4.setVisibility(View.INVISIBLE);

        shakeTopImage = unopenedPage.findViewById(R.id.shake_top_image);
        shakeBottomImage = unopenedPage.findViewById(R.id.shake_bottom_image);
        shakeTop = unopenedPage.findViewById(R.id.shake_top);
        shakeBottom = unopenedPage.findViewById(R.id.shake_bottom);

        unopenedPageUnder = unopenedPage.findViewById(R.id.unopened_page_under);

        rewardPage = shakeRoot.findViewById(R.id.reward_page);

        rewardPageMask = rewardPage.findViewById(R.id.reward_page_mask);

        brandIcon = rewardPage.findViewById(R.id.brand_icon);
        newsIcon = rewardPage.findViewById(R.id.news_icon);

        title = rewardPage.findViewById(R.id.title);
        entryButtonLogin = rewardPage.findViewById(R.id.entry_button_login);
        entryButtonNonLogin = rewardPage.findViewById(R.id.entry_button_non_login);
        rewardedUsersView = rewardPage.findViewById(R.id.rewarded_users_view);

        materialRewardContainer = rewardPage.findViewById(R.id.material_reward_container);
        materialReward = rewardPage.findViewById(R.id.material_reward);
        materialRewardFloatImage = rewardPage.findViewById(R.id.material_reward_float_image);
        progressBar = rewardPage.findViewById(R.id.progress_bar);

        immaterialReward = rewardPage.findViewById(R.id.immaterial_reward);

        nonReward = rewardPage.findViewById(R.id.non_reward);
        nonRewardImage = rewardPage.findViewById(R.id.non_reward_image);
        rewardDescription = rewardPage.findViewById(R.id.reward_description);
        shakeHandIcon = rewardPage.findViewById(R.id.shake_hand_icon);
        remainedShakeTimes = rewardPage.findViewById(R.id.remained_shake_times);
        shakeStatusContainer = rewardPage.findViewById(R.id.shake_status_container);

        errorPage = shakeRoot.findViewById(R.id.error_page);

        // restore page
        if (rewardInfo == null || rewardInfo.status != 0) {
            pageState = 4;
        } else {
            boolean shouldOpenUnopenedPage = primaryConfig != null && primaryConfig.iconCount > 1;
            if (!shouldOpenUnopenedPage) {
                final NewsArticle latestArticle = App.appState().getNewsFeedBackend().selectedArticle;
                if (latestArticle == null) {
                    pageState = 4;
                } else {
                    if (isLoggedIn()) {
                        // Single-icon configs skip the unopened page, so a logged-in user's "want"
                        // action is sent at once, without exit, before the reward page is shown.
                        requestShakeReward(latestArticle.newsId, true, false);
                    }
                    pageState = 8;
                }
            } else {
                NewsItem2 item = getItem(3);
                if (item == null || item.endTime <= System.currentTimeMillis()) {
                    pageState = 5;
                } else {
                    pageState = 8;
                }
            }
        }

        // The cases are keyed on the ordinal Ordinals.indexOf returns (pageState - 1), not on pageState itself.
        // Each branch sets pageState again: 5 in the unopened branch, 8 in showRewardPage and 4 in
        // showErrorPage.
        switch (Ordinals.indexOf(pageState)) {
            case 4:
                if (primaryConfig == null) {
                    break;
                }

                // With an unopened config, the top and bottom shake images are loaded and
                // positioned after layout; without one they are hidden and the icons bounce
                // instead (see the check after the audio call).
                if (unopenedConfig != null) {
                    shakeTopImage.load(unopenedConfig.imageUrl);
                    shakeBottomImage.load(unopenedConfig.secondImageUrl);

                    shakeTop.setVisibility(View.VISIBLE);
                    shakeBottom.setVisibility(View.VISIBLE);

                    ViewUtils.runAfterLayout(unopenedPage, new ShakeImageLayoutCallback(this));
                } else {
                    shakeTop.setVisibility(View.GONE);
                    shakeBottom.setVisibility(View.GONE);
                }

                pageState = 5;
                final UnopenedIconClickListener listener = new UnopenedIconClickListener(this);

                // Display icons
                Context context = getContext();
                TextView title = unopenedPage.findViewById(R.id.title);
                TextView subTitle = unopenedPage.findViewById(R.id.sub_title);
                unopenedIcon1.setOnClickListener(listener);
                unopenedIcon2.setOnClickListener(listener);

                // Config texts go through StringResolver; a text size is applied only when it is
                // positive, so zero keeps the layout's default size.
                title.setText(StringResolver.resolve(context, primaryConfig.title));
                if (primaryConfig.titleTextSize > 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, primaryConfig.titleTextSize);
                }

                if (TextUtils.isEmpty(primaryConfig.subtitle)) {
                    subTitle.setVisibility(View.GONE);
                } else {
                    subTitle.setText(StringResolver.resolve(context, primaryConfig.subtitle));
                    if (primaryConfig.subtitleTextSize > 0) {
                        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, primaryConfig.subtitleTextSize);
                    }
                    subTitle.setVisibility(View.VISIBLE);
                }

                icon.load(primaryConfig.iconUrl);
                unopenedIcon1.load(primaryConfig.imageUrl);
                unopenedIcon2.load(primaryConfig.imageUrl);

                // Only exactly four icons fill the second row; any other count above one leaves
                // icons 3 and 4 hidden and without click listeners.
                if (primaryConfig.iconCount == 4) {
                    unopenedIcon3.setOnClickListener(listener);
                    unopenedIcon4.setOnClickListener(listener);

                    unopenedIcon3.load(primaryConfig.imageUrl);
                    unopenedIcon4.load(primaryConfig.imageUrl);

                    unopenedIcon3.setVisibility(View.VISIBLE);
                    unopenedIcon4.setVisibility(View.VISIBLE);
                } else {
                    unopenedIcon3.setVisibility(View.INVISIBLE);
                    unopenedIcon4.setVisibility(View.INVISIBLE);
                }

                unopenedPage.setVisibility(View.VISIBLE);
                rewardPage.setVisibility(View.GONE);
                errorPage.setVisibility(View.GONE);

                Vibrator vibrator = this.vibrator;
                if (vibrator != null) {
                    // Android O and later take a VibrationEffect; older versions fall back to a
                    // plain 300 ms vibration.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffects.shortShake());
                    } else {
                        vibrator.vibrate(300L);
                    }
                }

                playAudio(FeatureResourceIds.unopen_audio);

                if (unopenedConfig == null) {
                    bounceUnopenedIcons();
                }

                // Reports the unopened state (5); the reward and error pages send 8 and 4 in the
                // same way.
                App.appState().getNewsFeedBackend().sendBadgeCount(5);
                break;
            case 7:
                showRewardPage();
                break;
            case 3:
            default:
                showErrorPage();
                break;
        }

        EventDispatcher2.register(shakeEventSubscriber);
        return view;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before the view exists, so the configs it reads are ready when createContentView
        // decides the starting page.
        super.onCreate(savedInstanceState);

        unopenedConfig = getItem(2);
        primaryConfig = getItem(5);

        if (primaryConfig != null) {
            prepareConfig(primaryConfig);
        }

        errorConfig = getItem(4);
        if (errorConfig != null) {
            prepareConfig(errorConfig);
        }

        loginRewardConfig = getItem(6);

        // Reward images are preloaded only for multi-icon configs, the case in which
        // createContentView can show the unopened page first.
        if (rewardInfo != null) {
            if (primaryConfig != null && primaryConfig.iconCount > 1) {
                preloadImage(rewardInfo.brandIconUrl);
                preloadImage(rewardInfo.rewardDetailIconUrl);
                preloadImage(rewardInfo.rewardedIconUrl);
                preloadImage(rewardInfo.rewardBgUrl);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Unregistered first so no shake event reaches the views while they are being torn down.
        EventDispatcher2.unregister(shakeEventSubscriber);

        brandIcon.clearAnimation();
        brandIcon.recycle();

        newsIcon.clearAnimation();
        newsIcon.recycle();

        icon.recycle();

        unopenedIcon1.clearAnimation();
        unopenedIcon1.recycle();
        unopenedIcon2.clearAnimation();
        unopenedIcon2.recycle();
        unopenedIcon3.clearAnimation();
        unopenedIcon3.recycle();
        unopenedIcon4.clearAnimation();
        unopenedIcon4.recycle();

        materialReward.recycle();
        // Resetting the ready flags makes showRewardPage reload both material images for the next
        // view instead of trusting images that were just recycled.
        topIconReady = false;

        materialRewardFloatImage.clearAnimation();
        materialRewardFloatImage.recycle();
        bottomIconReady = false;

        nonRewardImage.recycle();

        if (animatorSet != null) {
            animatorSet.end();
            animatorSet = null;
        }

        shakeHandIcon.clearAnimation();
        shakeHandIcon.recycle();

        remainedShakeTimes.clearAnimation();

        // Pending posted tasks are cancelled before the base teardown so none of them runs against
        // released views.
        ThreadUtils.cancelOnMainThread(autoScrollTask);
        ThreadUtils.cancelOnMainThread(pageCloseTask);

        if (rewardDescription != null) {
            rewardDescription.clearAnimation();
        }

        if (rewardTimeoutTask != null) {
            ThreadUtils.cancelOnMainThread(rewardTimeoutTask);
            rewardTimeoutTask = null;
        }

        pendingView = null;

        super.onDestroyView();
    }

    @Override
    public final void registerLifecycleListener() {
        // Guarded so repeated registration keeps a single listener.
        if (lifecycleListener != null) {
            return;
        }

        lifecycleListener = new PageLifecycle.Listener() {
            @Override
            public final void onStop() {
                // On stop the screen is finished with exitRequested true, but not while the
                // unopened page is up (state 5) and not when showLoginDialog just put up its
                // dialog; showLoginDialog is only called when the state is not 5.
                if (!isActive()) {
                    return;
                }

                if (pageState != 5 && !showLoginDialog()) {
                    finishShake(true, true);
                }
            }

            @Override
            public final void onStart() {
            }
        };
    }

    @Override
    @Nullable
    public final PageLifecycle.Listener getLifecycleListener() {
        return lifecycleListener;
    }

    /**
     * Sets state 4 and shows the error page; its texts and images are filled only when errorConfig
     * exists, but the page switch and badge count 4 happen either way.
     */
    public final void showErrorPage() {
        pageState = 4;

        Context context = getContext();
        if (errorConfig != null) {
            // 1) Display brand icon
            AsyncImageView brandIcon = errorPage.findViewById(R.id.brand_icon);
            brandIcon.load(errorConfig.iconUrl);

            // 2) Display title
            TextView title = errorPage.findViewById(R.id.title);
            title.setText(StringResolver.resolve(context, errorConfig.title));
            if (errorConfig.titleTextSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, errorConfig.titleTextSize);
            }

            // 3) Display sub title
            TextView subTitle = errorPage.findViewById(R.id.subtitle);
            // Unlike the unopened page, the subtitle is set without an empty check and is never
            // hidden.
            subTitle.setText(StringResolver.resolve(context, errorConfig.subtitle));
            if (errorConfig.subtitleTextSize > 0) {
                subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, errorConfig.subtitleTextSize);
            }

            // 4) Display error image
            AsyncImageView errorImage = errorPage.findViewById(R.id.error_image);
            errorImage.load(errorConfig.imageUrl);

            // 5) Display description
            TextView description = errorPage.findViewById(R.id.description);
            description.setText(StringResolver.resolve(context, errorConfig.description));
            if (errorConfig.descriptionTextSize > 0) {
                description.setTextSize(TypedValue.COMPLEX_UNIT_SP, errorConfig.descriptionTextSize);
            }
        }

        unopenedPage.setVisibility(View.GONE);
        rewardPage.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);

        App.appState().getNewsFeedBackend().sendBadgeCount(4);
    }

    public final void showRewardPage() {
        // Returns without touching views when the fragment is not attached, since posted callbacks
        // can arrive after it leaves.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }

        // The state becomes 8 before the null check, so with no reward the state says reward page
        // while the visible page stays unchanged.
        pageState = 8;

        if (rewardInfo == null) {
            return;
        }

        shakeStatusContainer.setVisibility(View.GONE);

        final Context appContext = App.appContext;

        if (rewardInfo != null) {
            Context context = getContext();

            brandIcon.load(rewardInfo.brandIconUrl);
            if (primaryConfig != null && !TextUtils.isEmpty(primaryConfig.iconUrl)) {
                newsIcon.load(primaryConfig.iconUrl);
            }

            title.setText(StringResolver.resolve(context, rewardInfo.title));

            // The list is copied into the scroll view and the first entry is bound at once.
            // Scrolling starts only when the view is attached. An empty list
            // makes the view INVISIBLE, keeping its space.
            ArrayList rewardedUsers = App.operatingActivitiesManager().rewardedUsers;
            if (!rewardedUsers.isEmpty()) {
                rewardedUsersView.setVisibility(View.VISIBLE);
                AutoScrollView scrollView = rewardedUsersView;
                if (!rewardedUsers.isEmpty()) {
                    ArrayList items = scrollView.items;
                    items.clear();
                    items.addAll(0, rewardedUsers);
                    scrollView.currentHolder.bind((ExpiringToken) items.get(0));
                    if (scrollView.attached && scrollView.isAttachedToWindow()) {
                        scrollView.restartAnimation();
                    }
                }
            } else {
                rewardedUsersView.setVisibility(View.INVISIBLE);
            }

            // Type 2 is a material reward, type 3 an immaterial one; type 1 and any other value
            // fall back to the non-reward view.
            switch (rewardInfo.type) {
                case 1:
                    showNonReward(rewardInfo);
                    break;
                case 2:
                    // Three cases for the material picture: a positive icon position with both
                    // background and float URLs gives the two-layer picture (loading only layers
                    // not yet ready); failing that, a detail icon URL gives a single image; with
                    // neither, only the progress bar is hidden.
                    if (rewardInfo.rewardIconPosition > 0 && !TextUtils.isEmpty(rewardInfo.rewardBgUrl)
                            && !TextUtils.isEmpty(rewardInfo.rewardedIconUrl)) {
                        if (!topIconReady) {
                            materialReward.setListener(new TopImageLoadListener(this));
                            materialReward.load(rewardInfo.rewardBgUrl);
                        }

                        if (!bottomIconReady) {
                            materialRewardFloatImage.setListener(new FloatImageLoadListener(this));
                            materialRewardFloatImage.load(rewardInfo.rewardedIconUrl);
                        }
                    } else if (!TextUtils.isEmpty(rewardInfo.rewardDetailIconUrl)) {
                        materialReward.setListener(new RewardImageLoadListener(this));
                        materialReward.load(rewardInfo.rewardDetailIconUrl);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }

                    bindRewardButtons(rewardInfo);
                    // The reward is clickable only for logged-in users; logged-out users get the
                    // login button from bindRewardButtons instead.
                    if (isLoggedIn()) {
                        materialRewardContainer.setOnClickListener(new MaterialRewardClickListener(this));
                    }

                    materialRewardContainer.setVisibility(View.VISIBLE);
                    immaterialReward.setVisibility(View.GONE);
                    nonReward.setVisibility(View.GONE);

                    if (rewardInfo.rewardIconPosition > 0 && !TextUtils.isEmpty(rewardInfo.rewardBgUrl)
                            && !TextUtils.isEmpty(rewardInfo.rewardedIconUrl)) {
                        // Runs only after layout, when materialReward has its measured size, and
                        // only for the two-layer case tested above.
                        ViewUtils.runAfterLayout(materialReward, new MaterialRewardLayoutCallback(this, rewardInfo));
                    }

                    break;
                case 3:
                    Context context1 = getContext();

                    TextView tag = immaterialReward.findViewById(R.id.immaterial_reward_tag);
                    // Each text is set only when non-empty, so an empty field leaves the layout's
                    // own text in place.
                    String tagText = rewardInfo.description;
                    if (!TextUtils.isEmpty(tagText)) {
                        tag.setText(StringResolver.resolve(context1, tagText));
                    }

                    TextView provider = immaterialReward.findViewById(R.id.immaterial_reward_provider);
                    String textProvider = rewardInfo.rewardProvider;
                    if (!TextUtils.isEmpty(textProvider)) {
                        provider.setText(StringResolver.resolve(context1, textProvider));
                    }

                    TextView content = immaterialReward.findViewById(R.id.immaterial_reward_content);
                    String textContent = rewardInfo.rewardContent;
                    if (!TextUtils.isEmpty(textContent)) {
                        content.setText(StringResolver.resolve(context1, textContent));
                    }

                    bindRewardButtons(rewardInfo);

                    if (isLoggedIn()) {
                        immaterialReward.setOnClickListener(new ImmaterialRewardClickListener(this));
                    }

                    materialRewardContainer.setVisibility(View.GONE);
                    immaterialReward.setVisibility(View.VISIBLE);
                    nonReward.setVisibility(View.GONE);
                    break;
                default:
                    showNonReward(rewardInfo);
                    break;
            }
        }

        unopenedPage.setVisibility(View.GONE);
        rewardPage.setVisibility(View.VISIBLE);
        errorPage.setVisibility(View.GONE);

        // Flip horizontally from the news icon to the brand icon
        View fadeOutView = newsIcon;
        View fadeInView = brandIcon;
        ScaleAnimation fadeOut = new ScaleAnimation(1, 0, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        final ScaleAnimation fadeIn = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
        fadeOut.setDuration(500L);
        fadeIn.setDuration(500L);
        fadeOut.setAnimationListener(new IconFlipListener(fadeOutView, fadeInView, fadeIn));
        fadeOutView.setVisibility(View.VISIBLE);
        fadeInView.setVisibility(View.GONE);
        fadeOutView.startAnimation(fadeOut);

        RewardInfo currentReward = rewardInfo;
        // Type 2 gets the timed, alternating description, with the timeout task created once and
        // reused; every other type shows the rewarded description at once without a timer.
        if (currentReward.type == 2) {
            if (rewardTimeoutTask == null) {
                rewardTimeoutTask = new ShakeTimeoutTask(2, this, appContext);
            }
            showRewardDescription(appContext, currentReward, shakeCount % 2);
        } else {
            rewardDescription.setText(StringResolver.resolve(appContext, currentReward.rewardedDescription));
        }

        // The reward sound is skipped for type 1, the non-reward case.
        if (rewardInfo.type != 1) {
            playAudio(FeatureResourceIds.reward_audio);
        }

        ThreadUtils.postToMainThreadDelayed(autoScrollTask, 3000L);

        // The mask's height is known only after layout, so the slide is deferred: it moves down by
        // exactly its own height over 1000 ms, e.g. a 600 px mask goes from 0 to 600.
        ViewUtils.runAfterLayout(rewardPage, new ViewUtils.Callback2() {
            @Override
            public final void run2() {
                View mask = ShakeRewardFragment.this.rewardPageMask;
                final ObjectAnimator anim =
                        ObjectAnimator.ofFloat(mask, "translationY", new float[]{0F, mask.getHeight()});
                anim.setDuration(1000L);
                anim.start();
            }
        });

        App.appState().getNewsFeedBackend().sendBadgeCount(8);
    }

    /**
     * Shows one of the two entry buttons. Logged-in users get entryButtonNonLogin with the
     * underlined unLoginButtonText, opening the reward page; others get entryButtonLogin with
     * loginButtonText, starting login and logging LOGIN_REWARD_PAGE. The other button is always
     * set GONE.
     */
    public final void bindRewardButtons(@NonNull RewardInfo rewardInfo) {
        if (isLoggedIn()) {
            final ThrottledClickListener openRewardPageListener = new ThrottledClickListener() {
                @Override
                public final void onThrottledClick(View v) {
                    openRewardPage(ShakeRewardFragment.this);
                }
            };
            // Show the underlined rewards link when logged in
            SpannableString content = new SpannableString(rewardInfo.unLoginButtonText);
            // The underline covers the whole text, from 0 to its length.
            content.setSpan(new UnderlineSpan(), 0, rewardInfo.unLoginButtonText.length(), 0);

            entryButtonNonLogin.setText(content);
            entryButtonNonLogin.setOnClickListener(openRewardPageListener);

            entryButtonLogin.setVisibility(View.GONE);
            entryButtonNonLogin.setVisibility(View.VISIBLE);
        } else {
            final ThrottledClickListener loginForShakeListener = new ThrottledClickListener() {
                @Override
                public final void onThrottledClick(View v) {
                    loginForShake(ShakeRewardFragment.this);
                    NewsFeedBackend backend = App.appState().getNewsFeedBackend();
                    FeedbackTracker tracker = backend.feedTracker;
                    FeedbackTracker.ListActionEvent event =
                            new FeedbackTracker.ListActionEvent(8, ShakeAction.LOGIN_REWARD_PAGE);
                    tracker.enqueueEvent(tracker.shakeEventLog, event, false);
                }
            };
            // Show login button in non-login case
            entryButtonLogin.setText(rewardInfo.loginButtonText);
            entryButtonLogin.setOnClickListener(loginForShakeListener);

            entryButtonNonLogin.setVisibility(View.GONE);
            entryButtonLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when it actually shows the dialog, which callers take as a reason not to
     * close the screen. That requires social enabled, a logged-out user, the reward page showing,
     * a reward that is not type 1, and a login config with title, description, subtitle and button
     * text.
     */
    public final boolean showLoginDialog() {
        final FeedHost userInfo = App.appState().getNewsFeedBackend().userInfoSync;
        if (!FeedHost.isSocialEnabled(userInfo.feedConfig)) {
            return false;
        }
        if (userInfo.isLoggedIn()) {
            return false;
        }
        if (pageState != 8) {
            return false;
        }
        if (rewardInfo != null && rewardInfo.type == 1) {
            return false;
        }
        if (loginRewardConfig == null) {
            return false;
        }
        if (rewardInfo == null) {
            return false;
        }

        LoginDialogFragment fragment = null;

        String title = loginRewardConfig.title;
        if (title != null) {
            String description = loginRewardConfig.description;
            if (description != null) {
                String login = loginRewardConfig.subtitle;
                if (login != null) {
                    String giveUp = loginRewardConfig.buttonText;
                    if (giveUp != null) {
                        fragment = new LoginDialogFragment();

                        Bundle args = new Bundle();
                        int rewardType = rewardInfo.type;
                        args.putInt("reward_type", rewardType);

                        // Only type 2 with a rewarded icon URL or type 3 with a provider keeps the
                        // dialog; any other type, or a missing field, drops it and the method
                        // returns false.
                        switch (rewardType) {
                            case 2: {
                                String iconUrl = rewardInfo.rewardedIconUrl;
                                if (iconUrl == null) {
                                    fragment = null;
                                    break;
                                }
                                args.putString("reward_icon", iconUrl);
                                args.putString("reward_title", rewardInfo.rewardedDescription);
                                break;
                            }
                            case 3: {
                                String provider = rewardInfo.rewardProvider;
                                if (provider == null) {
                                    fragment = null;
                                    break;
                                }
                                args.putString("reward_provider", provider);
                                args.putString("reward_desc", rewardInfo.description);
                                break;
                            }
                            default:
                                fragment = null;
                                break;
                        }

                        if (fragment != null) {
                            // Args of title, description, button text
                            args.putString("title", title);
                            args.putString("description", description);
                            // The config's subtitle is the login button's text and its buttonText
                            // the give-up text, each with the matching font size from the config.
                            args.putString("login_text", login);
                            args.putString("give_up_text", giveUp);
                            args.putInt("title_font", loginRewardConfig.titleTextSize);
                            args.putInt("description_font", loginRewardConfig.descriptionTextSize);
                            args.putInt("login_font", loginRewardConfig.subtitleTextSize);
                            args.putInt("give_up_font", loginRewardConfig.buttonTextSize);

                            fragment.setArguments(args);
                        }
                    }
                }
            }
        }

        if (fragment == null) {
            return false;
        }

        fragment.resultListener = new Object() {};

        fragment.show(getContext());

        return true;
    }

    // want shaking -> "want"
    // give up shaking -> "cancel"
    /** Starts loading the pictures of a page config so they show without delay. */
    public final void prepareConfig(@NonNull NewsItem2 config) {
        preloadImage(config.iconUrl);
        preloadImage(config.imageUrl);
        preloadImage(config.secondImageUrl);
    }

    /**
     * No-op without a reward. StatusCallback2 receives the want flag and sendExit so it can act on
     * the result; the action string is "want" for true and "cancel" for false, sent with
     * rewardInfo.userActionUrl and the news id.
     */
    public final void requestShakeReward(@Nullable String newsId, boolean want, boolean sendExit) {
        if (rewardInfo == null) {
            return;
        }

        loginRequested = true;
        String action = want ? "want" : "cancel";

        App.operatingActivitiesManager().fetchWithCallback(new StatusCallback2(this, want, sendExit),
                rewardInfo.userActionUrl, action, newsId);
    }

    /**
     * Shows the non-reward view and takes listeners off both entry buttons; the login button goes
     * INVISIBLE so it keeps its space, while the other goes GONE.
     */
    public final void showNonReward(@NonNull RewardInfo rewardInfo) {
        if (!TextUtils.isEmpty(rewardInfo.rewardedIconUrl)) {
            nonRewardImage.load(rewardInfo.rewardedIconUrl);
        }

        TextView container = nonReward.findViewById(R.id.non_reward_description);
        String description = rewardInfo.description;
        if (!TextUtils.isEmpty(description)) {
            container.setText(StringResolver.resolve(getContext(), description));
        }

        entryButtonLogin.setOnClickListener(null);
        entryButtonLogin.setVisibility(View.INVISIBLE);
        entryButtonNonLogin.setOnClickListener(null);
        entryButtonNonLogin.setVisibility(View.GONE);

        materialRewardContainer.setVisibility(View.GONE);
        immaterialReward.setVisibility(View.GONE);
        nonReward.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only for type 2 rewards, because only they create rewardTimeoutTask, and only while
     * attached. It fades the chosen text in over 1000 ms and posts the timeout task 3000 ms later.
     */
    public final void showRewardDescription(@NonNull Context context, @NonNull RewardInfo rewardInfo, int shakeTimes) {
        if (rewardTimeoutTask == null) {
            return;
        }

        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }

        if (shakeTimes == 0) {
            rewardDescription.setText(StringResolver.resolve(context, rewardInfo.rewardedDescription));
        } else {
            rewardDescription.setText(StringResolver.resolve(context, rewardInfo.description));
        }

        fadeIn(rewardDescription, 0F, 1F, 1000);
        ThreadUtils.postToMainThreadDelayed(rewardTimeoutTask, 3000L);
    }

    /**
     * Icons 3 and 4 bounce only when four icons are configured, matching when they are visible.
     */
    public final void bounceUnopenedIcons() {
        bounceIcon(unopenedIcon1);
        bounceIcon(unopenedIcon2);

        if (primaryConfig != null && primaryConfig.iconCount == 4) {
            bounceIcon(unopenedIcon3);
            bounceIcon(unopenedIcon4);
        }
    }

    /**
     * Moves the view by a quarter of its own height, e.g. 50 px for a 200 px view. Up starts 25%
     * higher and settles at rest; down goes from rest to 25% higher. fillAfter keeps the end
     * position, and only the up slide gets SlideAnimationListener.
     */
    public final void slideView(@NonNull View view, boolean up) {
        final float fromY = up ? -0.25F : 0F;
        final float toY = up ? 0F : -0.25F;
        TranslateAnimation translateAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                        Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        translateAnimation.setDuration(500L);
        translateAnimation.setFillAfter(true);
        if (up) {
            translateAnimation.setAnimationListener(new SlideAnimationListener(this));
        }
        view.startAnimation(translateAnimation);
    }

    @Override
    public final void onPageHidden(final boolean animation) {
        if (showLoginDialog()) {
            return;  // We don't want to finish shake when login dialog is popped up.
        }

        // Without a dialog the screen closes with exitRequested false, unlike the lifecycle stop
        // path which passes true.
        finishShake(false, animation);
    }

    public final class ShakeEventSubscriber {
        @Subscribe
        public void onShakeEvent(@NonNull ShakeEvent event) {
            ShakeRewardFragment fragment = ShakeRewardFragment.this;
            // A shake closes the screen only while the reward page is showing; shakes on the
            // unopened or error page are ignored here.
            if (fragment.pageState == 8) {
                fragment.finishShake(false, false);
            }
        }
    }

}
