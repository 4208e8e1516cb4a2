package unnamed;

import androidx.annotation.Nullable;

/**
 * Hears the start page's feed config once it has loaded: the onboarding steps read their flags from
 * it, so the start activity goes on with them (onOnboardingReady). A config that is already loaded
 * arrives during the activity's onCreate, before its first screen: that screen is picked from it there.
 * The install screen ends itself: once the news edition is settled it starts onboarding anew (finishInstall).
 */
public final class SettingsCallback implements ValueListener {
    public final StartActivity activity;

    public SettingsCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@Nullable Object value) {
        FragmentNavigator navigator = activity.fragmentNavigator;
        if (!activity.isFinishing() && navigator != null && !(navigator.stack.peek() instanceof StartupInstallFragment)) {
            activity.onOnboardingReady();
        }
    }
}
