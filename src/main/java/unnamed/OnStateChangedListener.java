package unnamed;

public final class OnStateChangedListener implements SocialManager.TokenListener {
    public final NotificationsFragment owner;

    public OnStateChangedListener(NotificationsFragment fragment) {
        this.owner = fragment;
    }

    /**
     * The feed reloads only when it is visible and the login is normal; other token changes are
     * ignored.
     */
    @Override
    public final void onTokenChanged(UserInfo info) {
        NotificationsFragment fragment = this.owner;
        if (fragment.isFeedVisible() && SocialComponent.getInstance().socialManager.isNormalLogin()) {
            fragment.reloadFeed(null);
        }
    }
}
