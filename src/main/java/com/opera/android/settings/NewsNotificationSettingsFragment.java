/*
 * Shows the news notification settings page, with a radio group for notification frequency, a
 * sound and vibration switch, and one switch per news channel. While the view is built, the
 * fragment records the values it starts from: the frequency index, the sound and vibration flag,
 * and each channel's enabled state. onDestroy compares those with the current settings and calls
 * PushTokenSync.onPushSettingsChanged once if anything differs. onResume re-reads each channel so
 * the switches follow changes made in system notification settings. applyNotificationSetting
 * stores a switch's state and, if the system still blocks that channel, opens the system settings
 * screen.
 */
package com.opera.android.settings;

import unnamed.RequestCodes2;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.App;
import com.opera.android.custom_views.RadioButton;
import com.opera.android.notifications.NotificationChannelManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppSettings;
import unnamed.AuthorizedDomainsConfig;
import unnamed.BaseFragment3;
import unnamed.ColorResources;
import unnamed.FrequencyClickListener;
import unnamed.LayoutIds;
import unnamed.MultiCallbackListener;
import unnamed.NewsRefreshListener;
import unnamed.NewsSwitchListener;
import unnamed.NotificationHelper;
import unnamed.PushTokenSync;
import unnamed.StringIds;
import unnamed.StringIds2;
import unnamed.CachedRequest;
import unnamed.ViewIds;

import static unnamed.ThrottledClickListener.throttle;

public class NewsNotificationSettingsFragment extends BaseFragment3 {
    /**
     * Holds the enabled state of each channel as set up in onViewCreated, keyed by channel type.
     * It is the baseline that onDestroy compares against to decide whether to sync.
     */
    @NonNull
    public final HashMap<NotificationChannelManager.ChannelType, Boolean> mNewsSwitchStates = new HashMap<>();
    /**
     * The root from createView, which onResume uses to find the switches again. It stays null
     * until createView runs, and onResume then skips the refresh.
     */
    @Nullable
    public View mRootView;
    /**
     * The stored sound and vibration flag as read in onViewCreated, compared in onDestroy with the
     * value stored at that point.
     */
    public boolean mSoundVibrationEnabled;
    /**
     * The frequency index stored when the view was created. onDestroy compares it with
     * mSelectedFrequency.
     */
    public int mInitialFrequency;
    public int mSelectedFrequency;
    /**
     * The group that receives the frequency radio buttons. If the layout has no
     * frequency_selector, the buttons are still inflated but never added.
     */
    @Nullable
    public ViewGroup mFrequencyGroup;

    public NewsNotificationSettingsFragment() {
        super(LayoutIds.fragment_news_notification_setting, StringIds.news_notification_settings);
    }

    /**
     * Finds the switch, captions and colors it, checks it from
     * NotificationHelper.canShowNotification, then attaches a NewsSwitchListener. It returns the
     * checked state so the caller can store it as the baseline. The listener is attached only
     * after setChecked, matching refreshNewsSwitch, which removes its listener before calling
     * setChecked.
     */
    public final boolean setupNewsSwitch(@NonNull View root,
                                         int buttonId,
                                         int label,
                                         @NonNull NotificationChannelManager.ChannelType type,
                                         @NonNull FragmentActivity activity) {
        SwitchButton newsSwitch = root.findViewById(buttonId);
        newsSwitch.setCaption(label);
        newsSwitch.setTrackDrawableColor(ColorResources.colorNewPrimary);
        newsSwitch.setThumbResourceColor(ColorResources.colorNewPrimary);
        boolean enabled = NotificationHelper.canShowNotification(type);
        newsSwitch.setChecked(enabled);
        newsSwitch.setListener(new NewsSwitchListener(this, activity, type));

        return enabled;
    }

    /**
     * Stores the switch's checked state for the channel. Only when the switch is on and the system
     * has the channel disabled does it leave the app. On Android O or later, with app
     * notifications enabled overall, it opens that channel's settings. Otherwise it opens the
     * app's notification settings. Turning a switch off never opens anything.
     */
    public static void applyNotificationSetting(@NonNull FragmentActivity activity, @NonNull SwitchButton newSwitchButton, @NonNull NotificationChannelManager.ChannelType type) {
        SettingsManager manager = AppSettings.get();
        // The preference is written before the system check, so it records the user's choice even
        // while the system keeps the channel blocked.
        manager.setNotificationEnabled(type, newSwitchButton.switchView.isChecked());
        if (newSwitchButton.switchView.isChecked() && !NotificationHelper.isChannelNotificationEnabled(type)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    NotificationHelper.areNotificationsEnabled()) {
                // notifications are enabled globally, but the requested channel is not enabled
                // - show channel setting dialog
                NotificationHelper.openChannelSettings(
                        activity,
                        type,
                        RequestCodes2.nextRequestCode(null),
                        null);
            } else {
                // send user to app settings
                NotificationHelper.openAppNotificationSettings(
                        activity, RequestCodes2.nextRequestCode(null), null);
            }
        }
    }

    @NonNull
    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        View root = super.createView(inflater, container, savedInstanceState);
        SettingsManager manager = AppSettings.get();
        // Both fields start at the stored index, so leaving the page without a new selection
        // compares equal in onDestroy.
        mInitialFrequency = mSelectedFrequency = manager.getInt("notification_frequency");

        mFrequencyGroup = (ViewGroup) root.findViewById(ViewIds.frequency_selector);
        int[] labelResIds = manager.getChoiceLabels("notification_frequency");

        // Builds one radio button per label, in label order. The index i is both the tag and the
        // value compared with the stored frequency. For example, a stored value of 1 checks the
        // second button.
        for (int i = 0; i < labelResIds.length; i++) {
            int stringRes = labelResIds[i];
            boolean checked = i == mInitialFrequency;
            RadioButton radioButton = (RadioButton) inflater.inflate(LayoutIds.opera_settings_choice_item, mFrequencyGroup, false);
            // A generated id gives each inflated button its own id, since they all come from the
            // same item layout.
            radioButton.setId(View.generateViewId());
            radioButton.setText(App.appContext.getResources().getString(stringRes));
            radioButton.setTag(i);
            radioButton.setChecked(checked);
            radioButton.setOnClickListener(throttle(new FrequencyClickListener(5, this, radioButton)));

            if (mFrequencyGroup != null) {
                mFrequencyGroup.addView(radioButton);
            }
        }

        // Kept so onResume can refresh the switches after returning from system settings.
        mRootView = root;

        return root;
    }

    @Override
    public final void onDestroy() {
        SettingsManager manager = AppSettings.get();
        // A frequency or sound change triggers the sync right away, without checking the channels.
        // Otherwise the loop compares each channel's stored flag with its baseline and stops at
        // the first difference, so the sync runs at most once.
        if (mInitialFrequency != mSelectedFrequency ||
                mSoundVibrationEnabled != manager.getBoolean("enable_notification_sound_vibration")) {
            PushTokenSync.onPushSettingsChanged();
        } else {
            for (Map.Entry<NotificationChannelManager.ChannelType, Boolean> entry : mNewsSwitchStates.entrySet()) {
                if (manager.isNotificationEnabled(entry.getKey()) != entry.getValue()) {
                    PushTokenSync.onPushSettingsChanged();
                    break;
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SettingsManager manager = AppSettings.get();
        FragmentActivity activity = requireActivity();
        SwitchButton vibrationSwitch = view.findViewById(ViewIds.sound_vibrate);
        vibrationSwitch.setTrackDrawableColor(ColorResources.colorNewPrimary);
        vibrationSwitch.setThumbResourceColor(ColorResources.colorNewPrimary);
        vibrationSwitch.setCaption(StringIds.sound_vibration);
        // The baseline is read before the listener is attached, and the switch is checked before
        // the listener is set.
        mSoundVibrationEnabled = manager.getBoolean("enable_notification_sound_vibration");
        vibrationSwitch.setChecked(mSoundVibrationEnabled);
        vibrationSwitch.setListener(new MultiCallbackListener(manager, 7));

        // Each put stores the state returned by setupNewsSwitch as that channel's baseline.
        mNewsSwitchStates.put(NotificationChannelManager.breakingNewsChannel,
                setupNewsSwitch(view, ViewIds.breaking_news,
                        StringIds.breaking_news,
                        NotificationChannelManager.breakingNewsChannel,
                        activity));
        mNewsSwitchStates.put(NotificationChannelManager.localNewsChannel,
                setupNewsSwitch(view, ViewIds.local_news,
                        StringIds.local_news_label,
                        NotificationChannelManager.localNewsChannel,
                        activity));
        mNewsSwitchStates.put(NotificationChannelManager.warningChannel,
                setupNewsSwitch(view, ViewIds.warning,
                        StringIds.notification_channel_warnings_label,
                        NotificationChannelManager.warningChannel,
                        activity));
        // Chooses the football caption. If there is no loaded source value, or its region data is
        // null, the default header is used. A country of "US" with language "EN" matches
        // case-insensitively and gets the US English label.
        AuthorizedDomainsConfig domains = null;
        CachedRequest user = App.appState().getNewsFeedBackend().sourceLoader.value;
        if (user != null) {
            domains = user.endpoint.languageRegion;
        }
        mNewsSwitchStates.put(NotificationChannelManager.footballChannel,
                setupNewsSwitch(view, ViewIds.football,
                        domains != null && domains.country.equalsIgnoreCase("us")
                                && domains.language.equalsIgnoreCase("en") ?
                                StringIds2.football_header_in_us_en :
                                StringIds.football_header,
                        NotificationChannelManager.footballChannel,
                        activity));
        mNewsSwitchStates.put(NotificationChannelManager.aiNewsChannel,
                setupNewsSwitch(view, ViewIds.you_might_be_interested_in,
                        StringIds.you_might_be_interested_in,
                        NotificationChannelManager.aiNewsChannel,
                        activity));
        mNewsSwitchStates.put(NotificationChannelManager.otherChannel,
                setupNewsSwitch(view, ViewIds.others,
                        StringIds.notification_channel_other_label,
                        NotificationChannelManager.otherChannel,
                        activity));
        TextView frequencyTitle = view.findViewById(ViewIds.frequency_title);
        frequencyTitle.setText(getString(StringIds.notification_frequency));

        TextView newsTitle = view.findViewById(ViewIds.news_types_title);
        newsTitle.setText(getString(StringIds.news_types));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Without a root from createView there are no switches to refresh.
        if (mRootView != null) {
            refreshNewsSwitch(mRootView, ViewIds.breaking_news, NotificationChannelManager.breakingNewsChannel);
            refreshNewsSwitch(mRootView, ViewIds.local_news, NotificationChannelManager.localNewsChannel);
            refreshNewsSwitch(mRootView, ViewIds.warning, NotificationChannelManager.warningChannel);
            refreshNewsSwitch(mRootView, ViewIds.football, NotificationChannelManager.footballChannel);
            refreshNewsSwitch(mRootView, ViewIds.you_might_be_interested_in, NotificationChannelManager.aiNewsChannel);
            refreshNewsSwitch(mRootView, ViewIds.others, NotificationChannelManager.otherChannel);
        }
    }

    /**
     * Changes a switch only when the state the system reports differs from what the switch shows.
     * The listener is removed around setChecked so this programmatic change is not handled as a
     * user toggle. A NewsRefreshListener is then attached in place of the one set earlier.
     */
    public final void refreshNewsSwitch(@NonNull View root, int buttonId, @NonNull NotificationChannelManager.ChannelType type) {
        SwitchButton newsSwitch = root.findViewById(buttonId);
        boolean enabled = NotificationHelper.canShowNotification(type);
        if (enabled != newsSwitch.switchView.isChecked()) {
            newsSwitch.setListener(null);
            newsSwitch.setChecked(enabled);
            newsSwitch.setListener(new NewsRefreshListener(this, type));
        }
    }
}
