/*
 * Tracks how far the start page recycler view has scrolled by summing the deltas from its scroll
 * callbacks, and reports each change to a set of scroll observers. Totals never drop below zero,
 * and they snap back to zero whenever the view itself reports a zero offset on that axis. Scroll
 * state changes reach observers only when the state differs from the last one seen. scrollTo jumps
 * to an adapter position using whichever method the current layout manager supports and then
 * resets both totals to zero.
 */
package com.opera.android.startpage.layout.feed_specific;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Set;

import unnamed.ScrollObserver;
import unnamed.SetFactory;
import unnamed.ScrollTrackerFlingListener;
import unnamed.DeferredAction4;

public final class StartPageScrollTracker {
    @NonNull
    public final StartPageRecyclerView recyclerView;
    public int scrollOffsetX;
    public int scrollOffsetY;
    @NonNull
    public final Set<ScrollObserver> observers = SetFactory.newSet();
    /**
     * Starts at 0, RecyclerView's idle state, so an initial idle report is not forwarded.
     */
    public int scrollState = 0;

    public StartPageScrollTracker(@NonNull final StartPageRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Both hooks are installed here; without them the totals and the state never update.
        recyclerView.addOnScrollListener(new ScrollListener());
        recyclerView.flingListeners.add(new ScrollTrackerFlingListener(this));
    }

    public final void scrollTo(int position, int offset, @Nullable Runnable runnable) {
        StartPageRecyclerView startPageRecyclerView = this.recyclerView;
        if (startPageRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            startPageRecyclerView.stopScroll();
            ((LinearLayoutManager) startPageRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        } else if (startPageRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            startPageRecyclerView.stopScroll();
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) startPageRecyclerView.getLayoutManager();
            // Clears any pending saved state, so a later restore does not override the requested
            // position.
            staggeredGridLayoutManager.scrollToPositionWithOffset(position, offset);
        } else {
            // Other layout managers only get a plain jump, and a nonzero offset is handed to an
            // action posted to the view's queue.
            startPageRecyclerView.scrollToPosition(position);
            if (offset != 0) {
                startPageRecyclerView.post(new DeferredAction4(offset, 1, this));
            }
        }
        if (runnable != null) {
            // The callback runs on a fixed 250 ms delay rather than on any scroll-finished signal.
            startPageRecyclerView.postDelayed(runnable, 250);
        }
        // Passing the negated totals zeroes both: with totals 0 and 1200, dy is -1200 and the new
        // Y is max(0, 0) = 0.
        updateScrollOffsets(-this.scrollOffsetX, -this.scrollOffsetY);
    }

    public final void updateScrollOffsets(int dx, int dy) {
        StartPageRecyclerView startPageRecyclerView = this.recyclerView;
        // Back at the start of the list: drop whatever offset was accumulated.
        if (startPageRecyclerView.computeHorizontalScrollOffset() == 0) {
            dx = -this.scrollOffsetX;
        }
        if (startPageRecyclerView.computeVerticalScrollOffset() == 0) {
            dy = -this.scrollOffsetY;
        }
        int previousX = this.scrollOffsetX;
        int previousY = this.scrollOffsetY;
        // Clamping keeps totals non-negative: Y at 300 with dy -500 gives max(0, -200) = 0.
        this.scrollOffsetX = Math.max(0, previousX + dx);
        this.scrollOffsetY = Math.max(0, previousY + dy);
        // Observers hear the new totals and then the previous ones, even when nothing changed.
        for (ScrollObserver observer : this.observers) {
            observer.onScrollOffsetsChanged(this.scrollOffsetX, this.scrollOffsetY, previousX, previousY);
        }
    }

    private final class ScrollListener extends RecyclerView.OnScrollListener {
        public ScrollListener() {
        }

        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            StartPageScrollTracker startPageScrollTracker = StartPageScrollTracker.this;
            if (startPageScrollTracker.scrollState != newState) {
                startPageScrollTracker.scrollState = newState;
                for (ScrollObserver observer : startPageScrollTracker.observers) {
                    observer.onScrollStateChanged(recyclerView, newState);
                }
            }
        }

        @Override
        public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            StartPageScrollTracker.this.updateScrollOffsets(dx, dy);
        }
    }
}
