package unnamed;

import android.view.View;

/** Kind 3 (the "Me" page's publish button, shown to media accounts): opens the creator's new-article page. */
public final class PublishClickListener implements View.OnClickListener {
    public final ProfileFragment profile;
    public final int kind;

    public PublishClickListener(ProfileFragment profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!profile.isActive()) {
            return;
        }
        MediaAccountFragment.show(new MediaAccountFragment(null, 0, MediaAccountFragment.Mode.CREATE, null));
    }
}
