package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;

/** Kind 4 (ProfileFragment's profileStatClick, the followers count): opens the signed-in user's followers. */
public final class PublishClickAction implements View.OnClickListener {
    public final ProfileFragment profile;
    public final int kind;

    public PublishClickAction(ProfileFragment profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UserInfo user = profile.currentUser;
        if (profile.isActive() && user != null) {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new FollowersFragment(user), true));
        }
    }
}
