package unnamed;

import android.view.View;

/**
 * The close button of the "Me" page's creator label (shown only for media state 1, the one state whose label the stored
 * per-user flag can hide): hides the label, shows the separator in its place and stores the label as hidden.
 */
public final class CreatorButtonClickListener implements View.OnClickListener {
    public final ProfileFragment profile;
    public final View layoutCreator;
    public final View userInfoSeparator;

    public CreatorButtonClickListener(ProfileFragment profile, View layoutCreator, View userInfoSeparator) {
        this.profile = profile;
        this.layoutCreator = layoutCreator;
        this.userInfoSeparator = userInfoSeparator;
    }

    @Override
    public void onClick(View view) {
        layoutCreator.setVisibility(View.GONE);
        userInfoSeparator.setVisibility(View.VISIBLE);
        profile.saveCreatorLabelVisible(false);
    }
}
