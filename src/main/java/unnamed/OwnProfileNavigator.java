package unnamed;

import com.opera.android.App;
import com.opera.android.BaseFragment;

/** Opens the signed-in user's own profile page, where a list row of that user leads. */
public final class OwnProfileNavigator {
    private OwnProfileNavigator() {
    }

    /** Does nothing without a signed-in account. */
    public static void open() {
        SocialUser me = App.appState().getNewsFeedBackend().feedHost.getCurrentUser();
        if (me == null) {
            return;
        }
        DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(
                new UserProfileFragment(new UserInfo(me.id, me.name), 1), true));
    }
}
