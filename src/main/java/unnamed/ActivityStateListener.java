package unnamed;

public final class ActivityStateListener implements SocialManager.TokenListener {
	public final LoginFragment activity;
	@Override
	final public void onTokenChanged(UserInfo info1) {
		LoginFragment logInFragment = this.activity;
		// Refreshes only while the fragment is active; the new info itself is not used.
		if (logInFragment.isActive()) {
			logInFragment.refresh(null);
		}
	}
	public ActivityStateListener(LoginFragment activity) {
		this.activity = activity;
	}
}
