package unnamed;

import android.view.View;

/** The "Me" page's favorites entry: ProfileFragment.navigateFromProfile opens the media or the social favorites. */
public final class ProfileFavoriteClickListener implements View.OnClickListener {
    public final ProfileFragment profile;

    public ProfileFavoriteClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        ProfileFragment.navigateFromProfile(profile);
    }
}
