package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.settings.NewsNotificationSettingsFragment;
import com.opera.android.settings.SwitchButton;

/** A news channel's switch on the news notification settings page: stores it and opens the system settings when needed. */
public final class NewsSwitchListener implements SwitchButton.OnSwitchListener {
    @NonNull
    public final NewsNotificationSettingsFragment fragment;
    @NonNull
    public final FragmentActivity activity;
    @NonNull
    public final NotificationChannelManager.ChannelType type;

    public NewsSwitchListener(@NonNull NewsNotificationSettingsFragment fragment, @NonNull FragmentActivity activity,
            @NonNull NotificationChannelManager.ChannelType type) {
        this.fragment = fragment;
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSwitchChanged(SwitchButton switchButton) {
        NewsNotificationSettingsFragment.applyNotificationSetting(activity, switchButton, type);
    }
}
