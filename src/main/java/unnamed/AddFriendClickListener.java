package unnamed;

import android.view.View;

import com.opera.android.BaseFragment;

/** Kind 6 (the "Me" page's add-friend entry): opens the list of people suggested to follow (DiscoverSuggestionItem). */
public final class AddFriendClickListener implements View.OnClickListener {
    public final ProfileFragment profile;
    public final int kind;

    public AddFriendClickListener(ProfileFragment profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (profile.isActive()) {
            DeepLinkHandler.showFragment(BaseFragment.FragmentTransaction.create(new DiscoverSuggestionItem("SUGGESTION"), true));
        }
    }
}
