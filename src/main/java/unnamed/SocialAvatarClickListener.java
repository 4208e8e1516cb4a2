package unnamed;

import android.view.View;

/** The "Me" page's avatar: opens the signed-in user's profile, as the my_profile entry does (MultiActionClickListener kind 7). */
public final class SocialAvatarClickListener implements View.OnClickListener {
    public final ProfileFragment profile;

    public SocialAvatarClickListener(ProfileFragment profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        new MultiActionClickListener(profile, 7).onClick(view);
    }
}
