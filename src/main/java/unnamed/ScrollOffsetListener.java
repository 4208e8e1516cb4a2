package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Shows the user's avatar, name and follower count in the profile page's top bar once the app bar has collapsed to
 * within the limit (in pixels) of its full collapse, and hides them while the profile header is in view. The bar's
 * follow button is left to the page, which shows it by the user's follow state.
 */
public final class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    @NonNull
    public final UserProfileFragment fragment;
    public final float limit;

    public ScrollOffsetListener(@NonNull UserProfileFragment fragment, float limit) {
        this.fragment = fragment;
        this.limit = limit;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (fragment.getView() == null) {
            return;
        }
        int visibility = Math.abs(appBarLayout.getTotalScrollRange() + offset) < limit ? View.VISIBLE : View.INVISIBLE;
        fragment.topAvatar.setVisibility(visibility);
        fragment.topNameView.setVisibility(visibility);
        fragment.topTitleView.setVisibility(visibility);
    }
}
