/*
 * Refreshes the held FeedItemHolder with a null argument on any user change, but only while it is
 * active.
 */
package unnamed;

public final class ActivityStateListener implements FeedHost.UserListener {
	public final FeedItemHolder activity;
	@Override
	final public void onUserChanged(SocialUser info1) {
		FeedItemHolder logInFragment = this.activity;
		if (logInFragment.isActive()) {
			logInFragment.refresh(null);
		}
	}
	public ActivityStateListener(FeedItemHolder activity) {
		this.activity = activity;
	}
}
