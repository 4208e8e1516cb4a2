/*
 * Runs an onboarding page that asks the user to turn on notifications. onCreateView builds one
 * switch per notification option, taken from the feed config or, failing that, from the core
 * channels. With four or fewer options it also starts dismissTimer, which steps a news preview
 * through demo articles; with more, it hides the preview so the options fill the space. Skip, OK
 * and back all end in sendResult, which lets an OnboardingListener activity finish and sends a
 * tracked event carrying the switch states. onViewCreated stores the display time, and once that
 * time is stored shouldShowPrompt returns false.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.App;
import com.opera.android.BackHandlerRegistry;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.notifications.EnableSystemNotificationNewsPrompt;
import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.notifications.NotificationData;
import com.opera.android.settings.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EnableNotificationFragment extends BaseStartupFragment implements BackHandlerRegistry.BackHandler {
    public interface OnboardingListener {
        void onFinish();
    }

    /**
     * Pixel sizes are read from App.appContext when the class is initialized, so that context must
     * already be set by then.
     */
    public static final int PADDING_LARGE =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp16);
    public static final int PADDING_SMALL =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp8);
    /**
     * Unary minus binds before the division, so the offset is minus half of x_dp900 in pixels; for
     * example, 2700 px gives -1350. Both offsets become negative start and top margins of the
     * round shadow, pushing it up and toward the start edge.
     */
    public static final int LEFT_OFFSET =
            -App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp900) / 2;
    public static final int TOP_OFFSET =
            -App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp460);

    /**
     * Steps the news preview through the demo articles. Stopped in onDestroy and when the preview
     * is hidden; its callback holds this fragment.
     */
    @NonNull
    private final DismissTimer dismissTimer = new DismissTimer(new DismissTimerSource(this::showNextDemoArticle));
    /** Index of the next demo article the preview shows. */
    public int demoIndex;

    /**
     * View fields stay null until onCreateView assigns them. onAttach calls applyDarkMode before
     * that, which is why every user of these fields checks them for null.
     */
    @Nullable
    public TextView titleView;
    @Nullable
    public View roundShadowView;
    @Nullable
    public View newsContainer;
    @Nullable
    public View newsInfo;
    @Nullable
    public View progressBar;
    @Nullable
    public AsyncImageView newsImage;
    @Nullable
    public TextView newsTitleView;
    @Nullable
    public AsyncCircleImageView sourceLogo;
    @Nullable
    public TextView sourceNameView;
    @Nullable
    public TextView timeView;
    @Nullable
    public View scrollContainer;
    @Nullable
    public ScrollView optionsScrollView;
    @Nullable
    public View newsBackground;
    @Nullable
    public View newsShadow1;
    @Nullable
    public View newsShadow2;
    @Nullable
    public View newsShadow3;
    @Nullable
    public TextView okButton;

    /**
     * Filled by EnableSystemNotificationNewsPrompt.addSwitchButtons in onCreateView. Each key
     * becomes a name in the result's options object, and because this is a HashMap its iteration
     * order is unspecified.
     */
    @NonNull
    public final HashMap<String, SwitchButton> optionSwitches = new HashMap<>();

    public EnableNotificationFragment()
    {
        super(AppNews.Page.NOTIFICATION_PERMISSION);
    }

    @NonNull
    public static List<NotificationData> buildOptions(@NonNull Context context) {
        List<NotificationData> notificationsOptions = null;
        FeedConfig config = FeedConfigProvider.getInstance().config;
        if (config != null) {
            notificationsOptions = config.notificationOptions;
        }

        // A non-null list from the feed config is returned as it is, even when it is empty or
        // longer than four; only a missing config or list falls back.
        if (notificationsOptions != null) {
            return notificationsOptions;
        }

        // Without options from the feed config, offer at most four of the core channels
        List<NotificationData> mockedOptions = new ArrayList<>();
        // Breaking when the size reaches 4 keeps the fallback within onCreateView's preview limit,
        // so the preview is always shown when this branch is used. With fewer core channels, all
        // of them are used. Fallback entries carry null as their third value.
        for (NotificationChannelManager.ChannelType option : NotificationChannelManager.getCoreChannels()) {
            mockedOptions.add(new NotificationData(option.channelKey, context.getString(option.labelResId), null));
            if (mockedOptions.size() == 4) {
                break;
            }
        }
        return mockedOptions;
    }

    @Override
    public final boolean isSwipeable()
    {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(LayoutIds.enable_system_notification_fragment, container, false);

        View skipButton = rootView.findViewById(ViewIds.skip_button);
        // Skip sends a skip result and OK sends a non-skip one; back behaves like skip through
        // onBackPressed.
        skipButton.setOnClickListener(wrapListener(v -> sendResult(true)));

        okButton = rootView.findViewById(ViewIds.ok);
        okButton.setOnClickListener(wrapListener(v -> sendResult(false)));

        titleView = rootView.findViewById(ViewIds.title);
        newsImage = rootView.findViewById(ViewIds.news_image);
        newsImage.load(PADDING_SMALL, false, false, true, true, null);
        newsTitleView = rootView.findViewById(ViewIds.news_title);
        sourceLogo = rootView.findViewById(ViewIds.source_logo);
        sourceNameView = rootView.findViewById(ViewIds.source_name);
        timeView = rootView.findViewById(ViewIds.time);
        roundShadowView = rootView.findViewById(ViewIds.round_shadow);
        // Negative margins from LEFT_OFFSET and TOP_OFFSET place the round shadow partly outside
        // the top start corner.
        ViewUtils.setStartMargin(LEFT_OFFSET, roundShadowView);
        ViewUtils.setTopMargin(TOP_OFFSET, roundShadowView);
        newsContainer = rootView.findViewById(ViewIds.news_container);
        newsInfo = rootView.findViewById(ViewIds.news_info);
        progressBar = rootView.findViewById(ViewIds.progress_bar);

        newsBackground = rootView.findViewById(ViewIds.news_background);
        newsShadow1 = rootView.findViewById(ViewIds.news_shadow_1);
        newsShadow2 = rootView.findViewById(ViewIds.news_shadow_2);
        newsShadow3 = rootView.findViewById(ViewIds.news_shadow_3);
        scrollContainer = rootView.findViewById(ViewIds.scroll_container);

        List<NotificationData> notificationsOptions = buildOptions(requireContext());
        LinearLayout optionsContainer = rootView.findViewById(ViewIds.options_container);
        EnableSystemNotificationNewsPrompt.addSwitchButtons(optionsContainer, optionSwitches, notificationsOptions, true);
        optionsScrollView = rootView.findViewById(ViewIds.options_scroll_view);
        // OptionsLayoutCallback receives the fragment, the container and the options once the
        // scroll view has been laid out, which happens after the switches were added above.
        ViewUtils.runAfterLayout(optionsScrollView, new OptionsLayoutCallback(this, optionsContainer, notificationsOptions));
        // Example: three fallback options start the preview timer, while five options from the
        // feed config hide the preview and the timer is never started.
        if (notificationsOptions.size() <= 4) {
            dismissTimer.start();
        } else {
            hideNewsViews();
        }
        // Applied again here because the call from onAttach ran before any view existed.
        applyDarkMode(DarkModeUtils.isDarkMode(requireContext()));

        return rootView;
    }

    public final void hideNewsViews()
    {
        // Stopping the timer first keeps showNextDemoArticle from filling views that are about to
        // be hidden.
        dismissTimer.stop();
        if (newsContainer != null) {
            newsContainer.setVisibility(View.GONE);
        }
        if (roundShadowView != null) {
            roundShadowView.setVisibility(View.GONE);
        }
        if (scrollContainer != null) {
            // The cast requires the scroll container's parent to be a RelativeLayout; otherwise a
            // ClassCastException is thrown.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollContainer.getLayoutParams();
            // Re-anchoring below the title lets the options take the space the hidden preview
            // used. setLayoutParams makes the changed rules take effect.
            lp.removeRule(RelativeLayout.BELOW);
            lp.addRule(RelativeLayout.BELOW, ViewIds.title);
            scrollContainer.setLayoutParams(lp);
        }
        // With the preview gone, each switch is given a 70 dp minimum height.
        int heightPx = App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp70);
        EnableSystemNotificationNewsPrompt.setButtonsMinHeight(heightPx, optionSwitches);
    }

    /**
     * Shows the next of the feed config's demo articles in the preview, wrapping around. Without
     * demo articles the progress bar stays and the timer stops.
     */
    public final void showNextDemoArticle() {
        FeedConfig config = FeedConfigProvider.getInstance().config;
        List<?> articles = config == null ? null : config.demoArticles;
        // The newsTitleView check also stops the timer when it fires before onCreateView has run.
        if (articles == null || articles.isEmpty() || newsTitleView == null) {
            dismissTimer.stop();
            return;
        }
        // Taking the modulus again covers a list that shrank since the last call: with demoIndex 3
        // and two articles, article 1 is shown and demoIndex becomes 0.
        NewsItem item = (NewsItem) articles.get(demoIndex % articles.size());
        demoIndex = (demoIndex + 1) % articles.size();
        // The first article shown replaces the progress bar with the article info.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (newsInfo != null) {
            newsInfo.setVisibility(View.VISIBLE);
        }
        newsTitleView.setText(item.headline);
        if (newsImage != null) {
            String url = item.getFirstImageUrl();
            // An empty first image URL hides the image view, but the URL is still handed to
            // setImageUrl.
            newsImage.setVisibility(url.isEmpty() ? View.GONE : View.VISIBLE);
            newsImage.setImageUrl(url);
        }
        if (sourceNameView != null) {
            sourceNameView.setText(item.sourceName);
        }
        if (sourceLogo != null) {
            sourceLogo.setImageUrl(item.publisher == null ? null : item.publisher.logoUrl);
        }
        if (timeView != null) {
            // Timestamps below 10^11 are taken as seconds.
            long millis = item.timestamp < 100_000_000_000L ? item.timestamp * 1000L : item.timestamp;
            timeView.setText(android.text.format.DateUtils.getRelativeTimeSpanString(millis));
        }
    }

    @Override
    public final void onDestroy() {
        // Stopped before super.onDestroy so that no further step runs on a destroyed fragment.
        dismissTimer.stop();
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // shouldShowPrompt checks this display time, so once it is stored the prompt is not
        // offered again.
        PrefFile.MmkvPreferences preferences = App.prefsFor(PrefFile.SYSTEM_NOTIFICATION_SETTINGS);
        PrefFile.MmkvPreferences.MmkvEditor editor = preferences.new MmkvEditor();
        editor.putLong("landing_page_display_time", System.currentTimeMillis());
        editor.apply();

        AppNews.newsFeed()
                .sendEvent(NewsUiElement.ONBOARDING_NOTIFICATION_PAGE);
    }

    /**
     * Returns false when notifications are already enabled, the device is below Android 13 (where
     * POST_NOTIFICATIONS is not a runtime permission), the flag is off, or the page was shown
     * before. Otherwise, because && binds tighter than ||, it returns true if the host exists and
     * can request the permission, or if the stored permission value is 0, even with no host.
     */
    public static boolean shouldShowPrompt() {
        if (NotificationHelper.areNotificationsEnabled() ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                !FeedConfig.FeedConfigFlag.ENABLE_ONBOARDING_NOTIFICATION_PERMISSION_FRAGMENT.isEnabled(FeedConfig.PREFS) ||
                App.prefsFor(PrefFile.SYSTEM_NOTIFICATION_SETTINGS).getLong("landing_page_display_time", 0L) != 0L) {
            return false;
        }
        PermissionManager.Host checker = App.featureFlags().host;
        return checker != null && checker.canRequest("android.permission.POST_NOTIFICATIONS") ||
                App.featureFlags().permissionPrefs.getInt("android.permission.POST_NOTIFICATIONS", 0) == 0;
    }

    @Override
    public final boolean onBackPressed()
    {
        // Back counts as skip, and returning true consumes the event.
        sendResult(true);
        return true;
    }

    public final void sendResult(boolean skip)
    {
        // onFinish runs before the tracked event is sent. If the activity is not an
        // OnboardingListener nothing finishes, but the event is still sent.
        FragmentActivity activity = getActivity();
        if(activity instanceof OnboardingListener) {
            OnboardingListener listener = (OnboardingListener) activity;
            listener.onFinish();
        }

        AppNews.newsFeed().sendTrackedEvent(
                NewsUiElement.ONBOARDING_NOTIFICATION_PAGE,
                buildResultData(skip).toString(),
                false
        );
    }

    @NonNull
    private JSONObject buildResultData(boolean skip)
    {
        // Examples: skip gives {"skip":true}; OK with notifications enabled gives
        // {"skip":false,"options":{...}} with one boolean per switch; OK with notifications still
        // off has no options.
        JSONObject data = new JSONObject();
        try {
            data.put("skip", skip);
            if (!skip && NotificationHelper.areNotificationsEnabled()) {
                JSONObject options = new JSONObject();
                for (Map.Entry<String, SwitchButton> entry : optionSwitches.entrySet()) {
                    options.put(entry.getKey(), entry.getValue().switchView.isChecked());
                }
                data.put("options", options);
            }
        }
        catch (JSONException ignored) {}

        return data;
    }

    /**
     * Called from onAttach, onCreateView and onConfigurationChanged. Every view is null-checked
     * because the first call comes before any view exists.
     */
    public final void applyDarkMode(boolean darkMode) {
        Context context = requireContext();
        if (roundShadowView != null) {
            roundShadowView.setBackgroundResource(darkMode ? DrawableResources.oval_bg_dark_mode : DrawableResources.oval_bg);
        }
        if (newsBackground != null) {
            newsBackground.setBackgroundResource(darkMode ? DrawableResources.startup_news_bg_dark_mode : DrawableResources.startup_news_bg);
        }
        if (newsShadow1 != null) {
            newsShadow1.setBackgroundResource(darkMode ? DrawableResources.startup_news_shadow_1_dark_mode : DrawableResources.startup_news_shadow_1);
        }
        if (newsShadow2 != null) {
            newsShadow2.setBackgroundResource(darkMode ? DrawableResources.startup_news_shadow_2_dark_mode : DrawableResources.startup_news_shadow_2);
        }
        if (newsShadow3 != null) {
            newsShadow3.setBackgroundResource(darkMode ? DrawableResources.startup_news_shadow_3_dark_mode : DrawableResources.startup_news_shadow_3);
        }
        int primaryCaptionColor = ContextColors.getColor(context, darkMode ? ColorResources2.dark_positive_100 : ColorResources2.black);
        if (titleView != null) {
            titleView.setTextColor(primaryCaptionColor);
        }
        if (newsTitleView != null) {
            newsTitleView.setTextColor(primaryCaptionColor);
        }
        if (okButton != null) {
            // The OK text takes the opposite of the caption color: black in dark mode and white
            // otherwise.
            int okButtonTextColor = ContextColors.getColor(context, darkMode ? ColorResources2.black : ColorResources2.white);
            okButton.setTextColor(okButtonTextColor);
        }
        EnableSystemNotificationNewsPrompt.applyCaptionColors(context, optionSwitches, darkMode);
    }

    @Override
    public final void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        applyDarkMode(DarkModeUtils.isDarkMode(requireContext()));
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Reads dark mode from newConfig, which carries the new UI mode.
        applyDarkMode(DarkModeUtils.isDarkMode(newConfig));
    }
}
