package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.settings.UserProfileSettingsFragment;

/**
 * Answer to a settings update sent from the profile settings page (social/v1/usersetting/update):
 * once the server took the settings they become the account's stored push settings. A refused
 * update keeps the local change and tells the reader.
 */
public final class SettingsUpdateCallback implements FeedAdapter.ApiCallback<Object> {
    @NonNull
    public final UserProfileSettingsFragment fragment;
    @NonNull
    public final PushSettings settings;

    public SettingsUpdateCallback(@NonNull UserProfileSettingsFragment fragment, @NonNull PushSettings settings) {
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.accountManager.savePushSettings(settings);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (fragment.isAdded()) {
            fragment.showToast(StringIds.text_for_bind_fail);
        }
    }
}
