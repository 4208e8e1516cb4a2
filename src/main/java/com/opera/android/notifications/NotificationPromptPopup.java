/*
 * Top sheet prompt that slides in and out with the top-sheet animations, dims the content behind
 * it, and themes its phone frame, title and gradient for light or dark mode. While showing it
 * keeps one PopupListener registered with EventDispatcher2, so a PopupEvent dispatched from
 * elsewhere dismisses it, and hide unregisters that listener. Once fully shown it sets the circle
 * container's top margin from the title's line count and plays the burst animation, which reports
 * stopped once the state leaves SHOWN.
 */
package com.opera.android.notifications;

import com.opera.android.EventDispatcher2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher;

import unnamed.AnimationIds;
import unnamed.BurstAnimator;
import unnamed.ContextColors;
import unnamed.DarkModeUtils;
import unnamed.DimenUtil;
import unnamed.DrawableResources;
import unnamed.DialogBuilder2;
import unnamed.SlideInPopup;
import unnamed.StringIds;
import unnamed.StyleIds;
import unnamed.Subscribe;
import unnamed.TextFormatter;
import unnamed.ThemeState;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class NotificationPromptPopup extends SlideInPopup implements BurstAnimator.StopCondition {

    /**
     * Carries no data; dispatching one only asks a showing popup to dismiss itself.
     */
    public static final class PopupEvent { }

    public final class PopupListener {
        @Subscribe
        public void onPopupEvent(PopupEvent event) {
            NotificationPromptPopup.this.dismiss();
        }
    }

    public static final int defaultFlags = 0;

    /**
     * Non-null only between onShowing and hide; the null check in onShowing stops a repeated
     * showing from registering a second listener.
     */
    @Nullable
    public NotificationPromptPopup.PopupListener promptListener;

    public NotificationPromptPopup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    @NonNull
    public final Animation createHideAnimation() {
        return AnimationUtils.loadAnimation(this.getContext(), AnimationIds.top_sheet_out);
    }

    public final void applyTheme(boolean darkMode) {
        Context context = this.getContext();
        ((ImageView) findViewById(ViewIds.phone_frame)).
                setBackground(ContextColors.getDrawable(context, darkMode ?
                        DrawableResources.phone_frame_bg_darkmode : DrawableResources.phone_frame_bg));

        TextView promptTitleView = (TextView) findViewById(ViewIds.prompt_title);
        promptTitleView.setTextColor(darkMode ? Color.WHITE : Color.BLACK);
        // The title string is formatted with a bold tag pair that maps to a text appearance span
        // chosen for dark or light mode.
        promptTitleView.setText(TextFormatter.Companion.format(
                context.getString(StringIds.title_notification_prompt_popup),
                new TextFormatter.Tag("<bold>", "</bold>",
                        new TextAppearanceSpan(context, darkMode ?
                                StyleIds.NotificationPromptTextStyle_Dark :
                                StyleIds.NotificationPromptTextStyle))));

        findViewById(ViewIds.prompt_container).setBackground(ContextColors.getDrawable(context,
                darkMode ? DrawableResources.notification_prompt_gradient_bg_darkmode :
                        DrawableResources.notification_prompt_gradient_bg));
    }

    @Override
    public final boolean isStopped() {
        return this.getState() != DialogBuilder2.State.SHOWN;
    }

    @Override
    public int getDimmerAlpha() {
        // Dimmer alpha on the 0 to 255 scale, about 70% opacity.
        return 179;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyTheme(DarkModeUtils.isDarkMode(this.getContext()));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyTheme(DarkModeUtils.isDarkMode(newConfig));
    }

    @Override
    public final void onShown() {
        // Skips the layout and the animation if the state is no longer SHOWN when this callback
        // runs.
        if (state != DialogBuilder2.State.SHOWN) {
            return;
        }

        View circleContainer = findViewById(ViewIds.circle_container);

        TextView promptTitleView = findViewById(ViewIds.prompt_title);
        // Titles of one or two lines get 96 dp above the circles and longer titles get 116 dp. For
        // example, a three-line title yields 116 dp, converted to pixels and truncated to an int.
        boolean shortTitle = promptTitleView.getLineCount() <= 2;

        int topSpace = (int) DimenUtil.dpToPx(shortTitle ? 96f : 116f);
        ViewUtils.setTopMargin(topSpace, circleContainer);

        BurstAnimator.play(findViewById(ViewIds.big_circle), findViewById(ViewIds.small_circle), this);
    }

    @Override
    public final void hide(@NonNull Runnable onCompleted) {
        // Unregisters once hiding starts so no further events reach this popup, and clears the
        // field so the next showing registers a new listener.
        super.hide(onCompleted);

        final NotificationPromptPopup.PopupListener listener = this.promptListener;
        if (listener != null) {
            EventDispatcher2.unregister(listener);
            this.promptListener = null;
        }
    }

    @Override
    public final void onShowing(@NonNull ThemeState themeState) {
        super.onShowing(themeState);

        if(promptListener == null) {
            EventDispatcher2.register(promptListener = new PopupListener());
        }
    }

    @NonNull
    @Override
    public final Animation createShowAnimation() {
        return AnimationUtils.loadAnimation(this.getContext(), AnimationIds.top_sheet_in);
    }
}
