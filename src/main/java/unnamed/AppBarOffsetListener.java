package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final SquadPostDetailFragment fragment;
    public final float threshold;
    public final View view;

    public AppBarOffsetListener(SquadPostDetailFragment fragment, float threshold) {
        this.fragment = fragment;
        this.threshold = threshold;
        this.view = null;
    }

    /** The main tab bar's own listener: hands each offset on to the listener set on the bar. */
    public AppBarOffsetListener(com.opera.android.newsfeedpage.feeds.MainTabAppBarLayout layout) {
        this.fragment = null;
        this.threshold = 0;
        this.view = layout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (view instanceof com.opera.android.newsfeedpage.feeds.MainTabAppBarLayout) {
            AppBarLayout.OnOffsetChangedListener l = ((com.opera.android.newsfeedpage.feeds.MainTabAppBarLayout) view).offsetListener;
            if (l != null) l.onOffsetChanged(appBarLayout, i);
            return;
        }
        SquadPostDetailFragment fragment = this.fragment;
        // Offset changes are ignored once the fragment's view is no longer active.
        if (fragment.getView() != null) {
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
