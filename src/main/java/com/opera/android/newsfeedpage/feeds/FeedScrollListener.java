/*
 * Scroll callback that passes feed scroll changes to a FeedsFragment and updates its check-in
 * prompt only when the change is big enough.
 */
package com.opera.android.newsfeedpage.feeds;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ScrollCallback;

public final class FeedScrollListener implements ScrollCallback {

    public final FeedsFragment appBarLayout;

    public FeedScrollListener(FeedsFragment appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void onScrollOffset(int dx, int dy, int offset, int range) {
        // dy becomes its distance from range, e.g. range 300 and dy 100 give 200; this is stored
        // as bannerHeight only when its size exceeds touchSlop.
        dy = range - dy;
        FeedsFragment fragment = appBarLayout;
        if (Math.abs(dy) > fragment.touchSlop) {
            fragment.bannerHeight = dy;
            fragment.updateCheckInPrompt();
        }
    }

    @Override
    public final void onScrollPositionChanged(int lastVisibleItem) {
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        FeedsFragment fragment = appBarLayout;
        // Repeated reports of the same scroll state do not re-run updateCheckInPrompt.
        if (fragment.lastVisibility != newState) {
            fragment.lastVisibility = newState;
            fragment.updateCheckInPrompt();
        }
    }

}
