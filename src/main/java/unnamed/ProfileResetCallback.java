package unnamed;

import com.opera.android.App;

/**
 * The "Me" page's locale listener (RulesLoader): its editions become the country and language choices; a new locale state may bring the cached country, on which the dark mode
 * row depends, so the page binds that row again.
 */
public final class ProfileResetCallback implements DataConsumer<LocaleState> {
    public final ProfileFragment profile;

    public ProfileResetCallback(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void accept(LocaleState value) {
        if (value != null) {
            profile.choiceProvider = new LocaleChoiceProvider(new LanguageList(App.appContext, value));
        }
        if (profile.rootView != null && profile.isActive()) {
            profile.bindDarkModeButton(profile.rootView);
        }
    }
}
