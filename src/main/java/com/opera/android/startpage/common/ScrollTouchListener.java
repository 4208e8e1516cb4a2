/*
 * Watches touches on the top news carousel without consuming them. Every intercepted event
 * reschedules the holder's auto-scroll, and a finger pressed down during a settling fling stops
 * that fling in place.
 */
package com.opera.android.startpage.common;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    public final TopNewsCarouselCard.CarouselViewHolder callback;

    public ScrollTouchListener(final TopNewsCarouselCard.CarouselViewHolder holder) {
        callback = holder;
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull final RecyclerView rv, @NonNull final MotionEvent e) {
        int delay = TopNewsCarouselCard.CarouselViewHolder.getAutoScrollDelay();

        ScrollTouchListener.this.callback.scheduleAutoScroll(delay);

        boolean isScrolling = rv.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING;
        boolean isTouch = (e.getActionMasked() == MotionEvent.ACTION_DOWN);
        if (isTouch && isScrolling) {
            rv.stopScroll();
        }

        // Returning false lets the RecyclerView and its children handle the event as usual.
        return false;
    }
}
