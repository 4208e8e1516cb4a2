package unnamed;

import android.view.View;

/**
 * Kind 2 (the "Me" page's creator label): the media account flow, which opens what the creator state calls for (account
 * creation, the pending toast, or the registration and status page).
 */
public final class CreatorClickListener implements View.OnClickListener {
    public final ProfileFragment profile;
    public final int kind;

    public CreatorClickListener(ProfileFragment profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (profile.isActive()) {
            PostTypeDialogs.startMediaAccountFlow(view.getContext(), profile.accountManager);
        }
    }
}
