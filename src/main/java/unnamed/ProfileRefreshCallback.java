package unnamed;

import com.opera.android.news.newsfeed.FeedConfig;

/**
 * The "Me" page's feed config listener: a newly loaded config may switch user blocking, media account registration and
 * squads, so the page shows or hides the blocked-users entry and binds the user panel (its publish button) again.
 */
public final class ProfileRefreshCallback implements ValueListener {
    public final ProfileFragment profile;

    public ProfileRefreshCallback(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void accept(Object value) {
        if (profile.rootView == null || !profile.isActive()) {
            return;
        }
        profile.setBlockedUsersVisible(FeedConfig.FeedConfigFlag.ENABLE_USER_BLOCK.isEnabled(FeedConfig.PREFS));
        profile.bindUserInfoPanel(profile.rootView);
    }
}
