/*
 * Slide-in sheet form of the notification prompt, plus static helpers that build, color and size
 * rows of switch buttons, one per notification item. addSwitchButtons creates each row checked and
 * records it in a map owned by the caller. applyCaptionColors and setButtonsMinHeight then walk
 * that map, and the base dialog also calls applyCaptionColors for its own map. The sheet's
 * applyTheme swaps its shader, image and title color and recolors its own switch captions, on
 * window attach and on each configuration change.
 */
package com.opera.android.notifications;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.settings.FixedHeightSwitchButton;
import com.opera.android.settings.SwitchButton;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AttrIds;
import unnamed.ColorIds;
import unnamed.ContextColors;
import unnamed.DarkModeUtils;
import unnamed.DimenIds;
import unnamed.DrawableResources;
import unnamed.FontLoader;
import unnamed.PoppinsFonts;
import unnamed.SlideInPopup;

public class EnableSystemNotificationNewsPrompt extends SlideInPopup {
    /**
     * Four dp converted to pixels once, at class load, from the application context's resources.
     */
    public static final int spacingDp4 =
            App.appContext.getResources().getDimensionPixelSize(DimenIds.x_dp4);

    @Nullable
    public ImageView topImageView;
    @Nullable
    public View topShaderView;
    @Nullable
    public TextView titleView;
    @NonNull
    public final HashMap<String, SwitchButton> switchButtons = new HashMap<>();

    @NonNull
    public static final EnableSystemNotificationPrompt.PromptKind defaultStyle = EnableSystemNotificationPrompt.PromptKind.NORMAL;


    public EnableSystemNotificationNewsPrompt(@NonNull Context context, @NonNull AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * @param container Target container to add buttons into.
     * @param buttonsDestination Receives the created buttons, keyed by item title.
     * @param data Items to create buttons for; nothing is added when null.
     * @param addMessageAsStatus Whether a non-empty item body is shown as the button status.
     */
    public static void addSwitchButtons(@NonNull LinearLayout container,
                          @NonNull HashMap<String, SwitchButton> buttonsDestination,
                          @Nullable List<NotificationData> data,
                          boolean addMessageAsStatus) {
        // A null list adds nothing, and an empty list leaves the container and map unchanged as
        // well.
        if (data != null) {
            Context context = container.getContext();

            for (NotificationData notification : data) {
                // Each row starts checked, with track and thumb in the primary color attribute and
                // the status icon hidden.
                FixedHeightSwitchButton button = new FixedHeightSwitchButton(context, null);
                button.setTrackDrawableColor(AttrIds.colorNewPrimary);
                button.setThumbResourceColor(AttrIds.colorNewPrimary);
                button.setStatusColor(ContextColors.getColor(context, ColorIds.light_medium_emphasis));
                button.setShowStatusIcon(false);
                button.setGravity(Gravity.CENTER_VERTICAL);
                button.setChecked(true);
                // The caption prefers the subtitle and falls back to the title; for example, an
                // item titled "Sports" with no subtitle shows "Sports".
                String caption = notification.subtitle != null ? notification.subtitle : notification.title;
                button.setCaption(caption);
                button.setCaptionTypeface(FontLoader.load(PoppinsFonts.poppins_medium, context));
                button.setCaptionForceDarkAllowed(false);

                if (addMessageAsStatus) {
                    String message = notification.body;

                    // TextUtils.isEmpty covers both null and empty bodies, so either leaves the
                    // status unset.
                    if (!TextUtils.isEmpty(message)) {
                        button.setStatus(message);
                    }
                }

                container.addView(button);
                // Rows are keyed by title even when the caption shows the subtitle. Items sharing
                // a title overwrite earlier map entries, while all of their rows stay in the
                // container.
                buttonsDestination.put(notification.title, button);
            }
        }
    }

    public static void applyCaptionColors(@NonNull Context context,
                                           @NonNull HashMap<String, SwitchButton> buttons,
                                           boolean useDarkMode) {
        // One color is resolved up front and set on every button: the dark positive color in dark
        // mode, black otherwise.
        int color = ContextColors.getColor(context, useDarkMode ? ColorIds.dark_positive_100 : ColorIds.black);
        Iterator iter = buttons.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<String, SwitchButton> entry = (Map.Entry) iter.next();
            entry.getValue().setCaptionColor(color);
        }
    }

    public static void setButtonsMinHeight(int heightDp,
                                            @NonNull HashMap<String, SwitchButton> buttons) {

        Iterator iter = buttons.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<String, SwitchButton> entry = (Map.Entry) iter.next();
            SwitchButton button = entry.getValue();

            // Only FixedHeightSwitchButton rows take the height; other SwitchButton entries are
            // skipped.
            if (button instanceof FixedHeightSwitchButton) {
                ((FixedHeightSwitchButton) button).setSuggestedMinimumHeight(heightDp);
            }
        }
    }

    public final void applyTheme(boolean useDarkMode) {
        if (this.topShaderView != null) {
            this.topShaderView.setBackgroundResource(useDarkMode ?
                    DrawableResources.notification_sheet_top_shader_dark_mode : DrawableResources.notification_sheet_top_shader);
        }

        if (this.topImageView != null) {
            this.topImageView.setImageResource(useDarkMode ?
                    DrawableResources.enable_system_notification_image_2_dark_mode :
                    DrawableResources.enable_system_notification_image_2);
        }

        Context context = this.getContext();

        int onSurface = ColorIds.white;
        if (this.titleView != null) {
            // The title is black in dark mode and white in light mode.
            this.titleView.setTextColor(ContextColors.getColor(context, useDarkMode ?
                    ColorIds.black : onSurface));
        }

        applyCaptionColors(context, this.switchButtons, useDarkMode);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Themes from the context's dark-mode state when attached; onConfigurationChanged repeats
        // this with the new configuration.
        applyTheme(DarkModeUtils.isDarkMode(this.getContext()));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyTheme(DarkModeUtils.isDarkMode(newConfig));
    }
}
