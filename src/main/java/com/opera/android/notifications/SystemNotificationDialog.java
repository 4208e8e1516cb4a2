/*
 * Concrete notification permission dialog that inflates its layout onto a rounded window
 * background. It takes the title from a feed configuration string, falling back to the prompt
 * kind's default message, and uses a configuration flag to decide whether the content items are
 * shown. Button wiring is handed to the base class with light buttons, and the title image is
 * swapped for dark mode at creation, on attach and on configuration change.
 */
package com.opera.android.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;

import unnamed.DarkModeUtils;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.ViewIds;

public class SystemNotificationDialog extends BaseSystemNotificationDialog
        implements View.OnClickListener {

    /**
     * Set in onCreateView, so null before the view exists.
     */
    @Nullable
    public ImageView titleImage;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        boolean useDarkMode = DarkModeUtils.isDarkMode(context);
        // Fragment attach happens before onCreateView, so on a first attach this is still null and
        // onCreateView picks the image instead.
        if (this.titleImage != null) {
            this.titleImage
                    .setImageResource(!useDarkMode ? DrawableResources.enable_system_notification_image :
                            DrawableResources.enable_system_notification_image_dark_mode);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean useDarkMode = DarkModeUtils.isDarkMode(newConfig);
        if (this.titleImage != null) {
            this.titleImage
                    .setImageResource(!useDarkMode ? DrawableResources.enable_system_notification_image :
                            DrawableResources.enable_system_notification_image_dark_mode);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Relies on the dialog already existing, which a dialog fragment creates before
        // onCreateView.
        requireDialog().getWindow()
                .setBackgroundDrawableResource(DrawableResources.bg_corners_radius_24);
        View root = inflater
                .inflate(LayoutIds.popup_system_notification_dialog, container, false);
        TextView title = root.findViewById(ViewIds.title);

        final FeedConfig.StringOption titleSetting = FeedConfig.StringOption.SYSTEM_NOTIFICATION_SETTINGS_PROMPT_TITLE;
        SharedPreferences preferences = FeedConfig.PREFS;
        CharSequence titleSpan = titleSetting.get(preferences);
        // A null or empty configured title falls back to the default prompt kind's message string.
        CharSequence titleText = !TextUtils.isEmpty(titleSpan) ? titleSpan : getString(defaultStyle.getMessage());

        title.setText(titleText);

        final FeedConfig.FeedConfigFlag showContentSetting = FeedConfig.FeedConfigFlag.ENABLE_SYSTEM_NOTIFICATION_SETTINGS_PROMPT_SHOW_CONTENT;
        final boolean showContent = showContentSetting.get(preferences);
        // View.TEXT_ALIGNMENT_VIEW_START when content is shown, View.TEXT_ALIGNMENT_CENTER
        // otherwise.
        title.setTextAlignment(showContent ? View.TEXT_ALIGNMENT_VIEW_START : View.TEXT_ALIGNMENT_CENTER);

        // The content container is only ever made visible here; with the flag off it keeps the
        // layout's own visibility.
        if (showContent) {
            root.findViewById(ViewIds.content_items_container).setVisibility(View.VISIBLE);
        }

        // Light buttons make the OK text black in dark mode and white otherwise whenever the base
        // theme runs.
        this.setupButtons(root, true);
        this.titleImage = root.findViewById(ViewIds.title_image);
        boolean useDarkMode = DarkModeUtils.isDarkMode(this.requireContext());
        if (this.titleImage != null) {
            this.titleImage
                    .setImageResource(!useDarkMode ? DrawableResources.enable_system_notification_image :
                            DrawableResources.enable_system_notification_image_dark_mode);
        }

        return root;
    }
}
