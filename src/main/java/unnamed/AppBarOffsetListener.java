package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final SquadPostDetailFragment fragment;
    public final float threshold;

    public AppBarOffsetListener(SquadPostDetailFragment fragment, float threshold) {
        this.fragment = fragment;
        this.threshold = threshold;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        SquadPostDetailFragment fragment = this.fragment;
        // Offset changes are ignored once the fragment's view is no longer active.
        if (fragment.isViewActive()) {
            boolean z = false;
            // totalScrollRange + i is the distance left before full collapse. With a range of 300,
            // offset -290 and threshold 24: 10 < 24, so the flag is set.
            fragment.isExpandedHeaderShown = ((float) Math.abs(appBarLayout.getTotalScrollRange() + i)) < this.threshold;

            SquadPostDetailFragment fragment2 = this.fragment;
            if (fragment2.isExpandedHeaderShown && !fragment2.isUserInfoScrolledAway) {
                z = true;
            }
            fragment2.setHeaderVisibility(z);
        }
    }
}
