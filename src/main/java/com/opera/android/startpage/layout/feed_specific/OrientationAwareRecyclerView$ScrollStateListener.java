/*
 * Scroll listener that copies a recycler view's scroll activity into public fields of the given
 * OrientationAwareRecyclerView. It records the latest nonzero horizontal and vertical deltas and
 * whether a scroll is in progress.
 */
package com.opera.android.startpage.layout.feed_specific;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class OrientationAwareRecyclerView$ScrollStateListener extends RecyclerView.OnScrollListener {
    public final OrientationAwareRecyclerView recyclerView;

    public OrientationAwareRecyclerView$ScrollStateListener(OrientationAwareRecyclerView view) {
        this.recyclerView = view;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Zero deltas are skipped, so a callback with no movement keeps the previous values. For
        // example, after dx 0, dy 12, a later 0, 0 call still leaves scrollY at 12.
        if(dx != 0 || dy != 0) {
            this.recyclerView.scrollX = dx;
            this.recyclerView.scrollY = dy;
        }
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Any other state counts as scrolling, and
        // reaching idle resets the stored deltas to zero.
        this.recyclerView.scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        if(!this.recyclerView.scrolling) {
            this.recyclerView.scrollX = 0;
            this.recyclerView.scrollY = 0;
        }
    }
}
