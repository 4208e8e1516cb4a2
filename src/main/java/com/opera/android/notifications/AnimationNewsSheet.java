/*
 * Slide-in sheet that shows notification options and, when the feed config supplies demo articles,
 * a stack of demo article cards that it animates as a preview of news notifications. updateOptions
 * builds the option switches the first time it runs and recolours their captions for dark or light
 * mode on every attach and configuration change. bindDemoAnimation records and reports the prompt,
 * lays out the cards and the option title, sizes the sheet, and schedules a SheetAnimationRunnable
 * that receives the card views, slide holders and fade animators built there.
 */
package com.opera.android.notifications;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DarkModeUtils;
import unnamed.DemoArticleView;
import unnamed.DimenIds;
import unnamed.EnableNotificationFragment;
import unnamed.FeedConfigProvider;
import unnamed.NewsItem;
import unnamed.NewsTickerAnimationListener;
import unnamed.SheetAnimationRunnable;
import unnamed.SlideInPopup;
import unnamed.ThemeState;
import unnamed.ThreadUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class AnimationNewsSheet extends SlideInPopup {

    /** Prompt style used by this sheet */
    @NonNull
    public static final EnableSystemNotificationPrompt.PromptKind DEFAULT_STYLE =
            EnableSystemNotificationPrompt.PromptKind.NORMAL;

    /**
     * Computed from App.appContext when the class loads, so the application context must be set
     * before this class is first used.
     */
    public static final int ICON_SIZE =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp44);

    /** Demo animation task, first posted 2500 ms after binding */
    @Nullable
    public SheetAnimationRunnable demoAnimationTask;

    public int selectedIndex;
    @Nullable
    public List<NotificationData> options;
    /**
     * Filled by addSwitchButtons and reused by the sizing and caption-colour helpers, so
     * recolouring reaches the switches built on the first call.
     */
    @NonNull
    public final HashMap optionViews = new HashMap();

    @Nullable
    public List<NewsItem> demoArticles;

    @Nullable
    public TextView optionTitleView;
    @Nullable
    public TextView optionSubtitleView;

    public AnimationNewsSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateOptions(boolean darkMode) {
        // options doubles as a built flag: switches are added to the container only once, while
        // caption colours are reapplied on every call.
        if (options == null) {
            options = EnableNotificationFragment.buildOptions(getContext());
            LinearLayout container = (LinearLayout) findViewById(ViewIds.options_container);
            EnableSystemNotificationNewsPrompt.addSwitchButtons(
                    container, optionViews, options, false);
            EnableSystemNotificationNewsPrompt.setButtonsMinHeight(ICON_SIZE, optionViews);
        }
        EnableSystemNotificationNewsPrompt.applyCaptionColors(getContext(), optionViews, darkMode);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateOptions(DarkModeUtils.isDarkMode(getContext()));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOptions(DarkModeUtils.isDarkMode(newConfig));
    }

    @Override
    public final void bindDemoAnimation(@NonNull ThemeState state) {
        super.bindDemoAnimation(state);

        EnableSystemNotificationPrompt.PromptKind style = DEFAULT_STYLE;
        SystemNotificationPrompter.recordPrompt(style);
        Point displaySize = ViewUtils.displaySize;
        EnableSystemNotificationPrompt.reportShown(ViewUtils.unwrapActivity(getContext()), style);

        ArrayList<PropertyValuesHolder> slideHolders = new ArrayList<>();
        ArrayList<DemoArticleView> views = new ArrayList<>();

        // Articles are fetched from the feed config only once; with no config they stay null and
        // are looked up again on the next bind.
        if (demoArticles == null) {
            FeedConfig config = FeedConfigProvider.getInstance().config;
            demoArticles = config == null ? null : config.demoArticles;
        }
        ViewGroup container = (ViewGroup) findViewById(ViewIds.demo_container);
        View spaceView = findViewById(ViewIds.space_view);

        if (demoArticles != null && !demoArticles.isEmpty()) {
            int spacing = getResources().getDimensionPixelSize(DimenIds.x_dp39);
            // offset notifications ticker down slightly
            int y = spacing / 2;
            // Cards are created only once per sheet, so a later bind keeps the existing ones.
            if (container.getChildCount() == 0) {
                for (NewsItem item : demoArticles) {
                    DemoArticleView view = new DemoArticleView(getContext());
                    views.add(view);
                    container.addView(view);
                    view.setDemoArticleItem(item);

                    view.setTranslationY(y);
                    PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationY", y, y - spacing);
                    y += spacing;
                    // only use a few notifications for animation
                    slideHolders.add(holder);
                    // The loop stops after four cards, so at most five views (four plus the hidden
                    // copy) and five holders are built.
                    if (slideHolders.size() >= 4) {
                        break;
                    }
                }
                // Extra copy of the first article at the end, initially transparent.
                DemoArticleView bottom = new DemoArticleView(getContext());
                views.add(bottom);
                bottom.setAlpha(0f);
                container.addView(bottom);
                bottom.setDemoArticleItem(demoArticles.get(0));

                bottom.setTranslationY(y);
                slideHolders.add(PropertyValuesHolder.ofFloat("translationY", y, y - spacing));
            }

            // First element added should be on top,
            // which means it should have the highest Z value
            for (int i = views.size() - 1; i >= 0; i--) {
                views.get(i).bringToFront();
            }

            // On a later bind views is empty because the existing cards were kept, so the minimum
            // height is left as it was.
            if (!views.isEmpty()) {
                int firstHeight =
                        getResources().getDimensionPixelSize(DimenIds.x_dp79);
                int extraSpacing =
                        getResources().getDimensionPixelSize(DimenIds.x_dp39);
                // One full card plus one spacing per further view, e.g. five views give x_dp79 + 4
                // × x_dp39.
                int totalHeight = firstHeight + (views.size() - 1) * extraSpacing;
                container.setMinimumHeight(totalHeight);
            }
            container.setVisibility(View.VISIBLE);
            spaceView.setVisibility(View.GONE);
            // With cards the sheet may take up to 80% of the height, without them 65%.
            setMaxHeightFactor(0.80f);
        } else {
            container.setVisibility(View.GONE);
            spaceView.setVisibility(View.VISIBLE);
            setMaxHeightFactor(0.65f);
        }

        // Option views alpha animation
        View optionTitleContainer = findViewById(ViewIds.option_title_container);
        PropertyValuesHolder prxAlphaUp =
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder prxAlphaDown =
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f);

        ObjectAnimator optionStart = null;
        if (options != null && !options.isEmpty()) {
            optionTitleView = (TextView) findViewById(ViewIds.option_title);
            optionTitleView.setText(options.get(0).subtitle);
            // check if any caption has a body
            boolean hasBody = false;
            if (options != null) {
                for (NotificationData item : options) {
                    if (!TextUtils.isEmpty(item.body)) {
                        hasBody = true;
                        break;
                    }
                }
            }
            optionSubtitleView = (TextView) findViewById(ViewIds.option_subtitle);
            // The subtitle line is kept only if some option has a body; it then shows the first
            // option's body, which may itself be empty.
            if (hasBody) {
                optionSubtitleView.setText(options.get(0).body);
            } else {
                optionSubtitleView.setVisibility(View.GONE);
            }

            ObjectAnimator optionUp = ObjectAnimator.ofPropertyValuesHolder(
                    optionTitleContainer, prxAlphaUp);
            optionUp.setDuration(800L);
            optionUp.setInterpolator(new AccelerateDecelerateInterpolator());

            optionStart = ObjectAnimator.ofPropertyValuesHolder(
                    optionTitleContainer, prxAlphaDown);
            optionStart.setDuration(400L);
            // The 400 ms fade-out's listener is handed optionUp, the 800 ms fade-in.
            optionStart.addListener(new NewsTickerAnimationListener(this, optionUp));
            optionTitleContainer.setVisibility(View.VISIBLE);
        } else {
            optionTitleContainer.setVisibility(View.GONE);
        }

        // The task is created and posted only once per sheet, and only when there is something to
        // animate: an option fade or at least two cards.
        if (demoAnimationTask == null && (optionStart != null || views.size() > 1)) {
            demoAnimationTask = new SheetAnimationRunnable(
                    this, optionStart, views, prxAlphaDown, prxAlphaUp, slideHolders);
            ThreadUtils.postToMainThreadDelayed(demoAnimationTask, 2500L);
        }
    }

}
