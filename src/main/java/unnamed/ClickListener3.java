package unnamed;

import android.view.View;

/**
 * ProfileFragment's ClickListener2 (kind 4) under a free name: ClickListener2's kind 4 is the podcast window's play button.
 * Kind 4: the "Me" page's publish button without squads starts the media account flow (login, then what the creator state
 * opens).
 */
public final class ClickListener3 implements View.OnClickListener {
    public final ProfileFragment profile;
    public final int kind;

    public ClickListener3(ProfileFragment profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PostTypeDialogs.startMediaAccountFlow(view.getContext(), profile.accountManager);
    }
}
