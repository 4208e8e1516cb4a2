package unnamed;

import com.opera.android.BaseFragment;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 4 (UserProfileFragment): the following panel opens the list of people the profile's user
 * follows, as the "following" deep link does.
 */
public final class FeedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FeedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            UserInfo user = ((UserProfileFragment) target).userData;
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new PeopleFollowingFragment(user), true));
        }
    }
}
