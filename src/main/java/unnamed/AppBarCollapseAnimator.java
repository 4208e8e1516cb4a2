/*
 * Builds a half-second integer animation on the given app bar layout that counts from the start
 * offset down to zero, then starts it. The animator is stored in the layout's emptyStateAnimator
 * field. Update and end listeners built around the target view are attached to it before it
 * starts.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import com.opera.android.newsfeedpage.feeds.MainTabAppBarLayout;

public final class AppBarCollapseAnimator implements Runnable {
    public final MainTabAppBarLayout appBarLayout;
    public final int startOffset;
    public final View view;

    public AppBarCollapseAnimator(MainTabAppBarLayout appBarLayout, int startOffset, View view) {
        this.appBarLayout = appBarLayout;
        this.startOffset = startOffset;
        this.view = view;
    }

    @Override
    public final void run() {
        int offset = MainTabAppBarLayout.DEFAULT_OFFSET;
        MainTabAppBarLayout layout = this.appBarLayout;
        layout.getClass();
        View target = this.view;
        // Counts from startOffset down to 0, so a startOffset of 120 yields values from 120 down
        // to 0 over the 500 ms set below.
        layout.emptyStateAnimator = ValueAnimator.ofInt(this.startOffset, 0);
        layout.emptyStateAnimator.addUpdateListener(new ViewAnimatorUpdateListener(0, target));
        layout.emptyStateAnimator.addListener(new ViewAnimatorEndListener(target));
        layout.emptyStateAnimator.setDuration(500L);
        layout.emptyStateAnimator.start();
    }
}
