package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The clip page's app bar moved: the playing video is scaled to the part of it still in view
 * (ClipDetailFragment.adjustVideoScale), when the player draws on a scalable surface.
 */
public final class ClipAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    @NonNull
    public final ClipDetailFragment fragment;

    public ClipAppBarOffsetListener(@NonNull ClipDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (fragment.feedItem == null || fragment.getContext() == null) {
            return;
        }
        VideoPlayer2 player = FeedTypes.findPlayer(fragment.getContext(), fragment.feedItem);
        if (player instanceof OwnerState) {
            fragment.adjustVideoScale((OwnerState) player);
        }
    }
}
