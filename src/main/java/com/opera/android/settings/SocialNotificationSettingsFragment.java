/*
 * Shows one switch per social push notification option, each tied to the boolean preference named
 * by SettingsManager.pushOptionKey. onViewCreated sets up eight switches and records each starting
 * value in socialStates. onDestroy compares those values with the current preferences and calls
 * PushTokenSync.onPushSettingsChanged at most once if any differ.
 */
package com.opera.android.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppSettings;
import unnamed.BaseFragment3;
import unnamed.ColorResources;
import unnamed.FeedEventListener;
import unnamed.LayoutIds;
import unnamed.PushTokenSync;
import unnamed.SettingOption;
import unnamed.StringIds;
import unnamed.ViewIds;

public class SocialNotificationSettingsFragment extends BaseFragment3 {
    /**
     * Holds the starting value of each option's preference, filled in onViewCreated and checked in
     * onDestroy. If the view was never created, the map is empty and onDestroy sends nothing.
     */
    @NonNull
    public final HashMap<SettingOption, Boolean> socialStates = new HashMap<>();

    public SocialNotificationSettingsFragment() {
        super(LayoutIds.fragment_social_notification_setting,
                StringIds.social_message_settings);
    }

    /**
     * Reads the option's preference, captions and colors the switch, and checks it before
     * attaching the FeedEventListener. It returns the value so the caller can keep it as the
     * baseline.
     */
    public static boolean setupSocialSwitch(@NonNull View root,
                                            int buttonId,
                                            @NonNull SettingOption socialEventType) {
        SettingsManager manager = AppSettings.get();
        SwitchButton newsSwitch = root.findViewById(buttonId);
        newsSwitch.setCaption(socialEventType.captionRes);
        newsSwitch.setTrackDrawableColor(ColorResources.colorNewPrimary);
        newsSwitch.setThumbResourceColor(ColorResources.colorNewPrimary);

        // The preference key is derived from the option itself, so the value read here and the
        // value read in onDestroy use the same key.
        boolean enabled = manager.getBoolean(SettingsManager.pushOptionKey(socialEventType));
        newsSwitch.setChecked(enabled);
        newsSwitch.setListener(new FeedEventListener(manager, socialEventType));

        return enabled;
    }

    @Override
    public final void onDestroy() {
        SettingsManager manager = AppSettings.get();
        // Breaks on the first changed option, so several changes still cause a single sync.
        for (Map.Entry<SettingOption, Boolean> entry : socialStates.entrySet()) {
            boolean enabled = manager.getBoolean(SettingsManager.pushOptionKey(entry.getKey()));
            if (enabled != entry.getValue()) {
                PushTokenSync.onPushSettingsChanged();
                break;
            }
        }
        // The comparison runs before super.onDestroy.
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each put stores the value shown when the page opened for that option.
        socialStates.put(SettingOption.COMMENT_REPLY,
                setupSocialSwitch(view, ViewIds.comment_replies,
                        SettingOption.COMMENT_REPLY));
        socialStates.put(SettingOption.LIKE_COMMENT,
                setupSocialSwitch(view, ViewIds.like_comment,
                        SettingOption.LIKE_COMMENT));
        socialStates.put(SettingOption.LIKE_POST,
                setupSocialSwitch(view, ViewIds.like_post,
                        SettingOption.LIKE_POST));
        socialStates.put(SettingOption.COMMENT_POST,
                setupSocialSwitch(view, ViewIds.comment_on_post,
                        SettingOption.COMMENT_POST));
        socialStates.put(SettingOption.NEW_FRIEND,
                setupSocialSwitch(view, ViewIds.new_friend,
                        SettingOption.NEW_FRIEND));
        socialStates.put(SettingOption.FRIEND_UPDATE,
                setupSocialSwitch(view, ViewIds.update_from_friend,
                        SettingOption.FRIEND_UPDATE));
        socialStates.put(SettingOption.MEDIA_UPDATE,
                setupSocialSwitch(view, ViewIds.update_from_media,
                        SettingOption.MEDIA_UPDATE));
        socialStates.put(SettingOption.YOU_MAY_KNOW,
                setupSocialSwitch(view, ViewIds.friend_you_may_know,
                        SettingOption.YOU_MAY_KNOW));
        // The two section titles are set in code from string resources.
        TextView frequencyTitle = view.findViewById(ViewIds.comments_title);
        frequencyTitle.setText(getString(StringIds.title_for_user_comments));

        TextView followingTitle = view.findViewById(ViewIds.following_title);
        followingTitle.setText(getString(StringIds.following_and_friends));
    }
}
