package unnamed;

/**
 * The "Me" page's locale listener (RulesLoader): a new locale state may bring the cached country, on which the dark mode
 * row depends, so the page binds that row again.
 */
public final class ProfileResetCallback implements DataConsumer<LocaleState> {
	public final ProfileFragment profile;

	public ProfileResetCallback(ProfileFragment profile) {
		this.profile = profile;
	}

	@Override
	public void accept(LocaleState value) {
		if (profile.rootView != null && profile.isActive()) {
			profile.bindDarkModeButton(profile.rootView);
		}
	}
}
