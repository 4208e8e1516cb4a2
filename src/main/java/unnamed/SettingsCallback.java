package unnamed;

import androidx.annotation.Nullable;

/**
 * Hears the start page's feed config once it has loaded: the onboarding steps read their flags from
 * it, so the start activity goes on with them (onOnboardingReady). A config that is already loaded
 * arrives during the activity's onCreate, before its first screen: that screen is picked from it there.
 */
public final class SettingsCallback implements ValueListener {
	public final StartActivity activity;

	public SettingsCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(@Nullable Object value) {
		if (!activity.isFinishing() && activity.fragmentNavigator != null) {
			activity.onOnboardingReady();
		}
	}
}
