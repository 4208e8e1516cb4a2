package unnamed;

import com.opera.android.BaseFragment;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 7 (UserProfileFragment): the followers panel opens the followers of the profile's user, as
 * the "follower" deep link does.
 */
public final class FeedClickListener2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FeedClickListener2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 7) {
            UserInfo user = ((UserProfileFragment) target).userData;
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new FollowersFragment(user), true));
        }
    }
}
