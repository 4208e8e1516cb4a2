package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.settings.UserProfileSettingsFragment;

/**
 * Hears the account's push settings that the profile settings page asks for: the host keeps them, the page
 * takes them as its profile and its auto-follow switch shows them (while the page's view exists).
 */
public final class UserSettingCallback implements FeedAdapter.ApiCallback<PushSettings> {
    @NonNull
    public final UserProfileSettingsFragment fragment;

    public UserSettingCallback(@NonNull UserProfileSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PushSettings result) {
        fragment.accountManager.pushSettings = result;
        fragment.profile = result;
        if (fragment.getView() != null && fragment.autoFollowSwitch != null) {
            fragment.autoFollowSwitch.setChecked(result.autoFollow == 1);
            fragment.autoFollowSwitch.setListener(new ListenerDispatcher(fragment));
        }
    }

    /** The page keeps the settings it started with; a host without any takes them, as after a failed load at start. */
    @Override
    public void onError(@NonNull ApiResult error) {
        if (fragment.accountManager.pushSettings == null) {
            fragment.accountManager.pushSettings = fragment.profile != null ? fragment.profile : AppServices2.defaultPushSettings();
        }
    }
}
