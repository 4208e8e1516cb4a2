package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;

/** Kind 2 (ProfileFragment's profilePanelClick, the "following" count): opens the people the signed-in user follows. */
public final class SettingsClickAction implements View.OnClickListener {
    public final ProfileFragment profile;
    public final int kind;

    public SettingsClickAction(ProfileFragment profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UserInfo user = profile.currentUser;
        if (profile.isActive() && user != null) {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new PeopleFollowingFragment(user), true));
        }
    }
}
