package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.opera.android.notifications.NotificationChannelManager;
import com.opera.android.settings.NewsNotificationSettingsFragment;
import com.opera.android.settings.SwitchButton;

/** The switch listener set again after onResume synced a news switch with the system state. */
public final class NewsRefreshListener implements SwitchButton.OnSwitchListener {
    @NonNull
    public final NewsNotificationSettingsFragment fragment;
    @NonNull
    public final NotificationChannelManager.ChannelType type;

    public NewsRefreshListener(@NonNull NewsNotificationSettingsFragment fragment, @NonNull NotificationChannelManager.ChannelType type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onSwitchChanged(SwitchButton switchButton) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            NewsNotificationSettingsFragment.applyNotificationSetting(activity, switchButton, type);
        }
    }
}
