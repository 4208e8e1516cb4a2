package unnamed;

public final class ActivityStateListener implements FeedHost.UserListener {
	public final LoginFragment activity;
	@Override
	final public void onUserChanged(SocialUser info1) {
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
