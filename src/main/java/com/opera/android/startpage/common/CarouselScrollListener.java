/*
 * Tracks how far a carousel's inner RecyclerView has been scrolled sideways and records it in the
 * shared CarouselScrollStats object. It also tells each registered idle listener when a scroll
 * comes to rest. One instance is attached per view holder. It reads that holder's recycler view on
 * every scroll event, and it shares the listener set by reference with the section that built the
 * holder.
 */
package com.opera.android.startpage.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

import unnamed.CarouselScrollStats;

public final class CarouselScrollListener extends RecyclerView.OnScrollListener {

    public final CarouselSection.CarouselViewHolder viewHolder;
    public final HashSet listeners;

    public CarouselScrollListener(
        final CarouselSection.CarouselViewHolder carouselHolder,
        final HashSet idleListeners) {
        viewHolder = carouselHolder;
        listeners = idleListeners;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        // The set must hold only IdleListener instances or the cast
        // throws.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && listeners != null) {
            CarouselSection.IdleListener listener;
            for (Object entry : listeners) {
                listener = (CarouselSection.IdleListener) entry;
                listener.onIdle();
            }
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        CarouselSection.CarouselViewHolder holder = viewHolder;

        // An empty scroll range would make the percentage meaningless, because it would divide by
        // zero, so such events are ignored.
        if (holder.recyclerView.computeHorizontalScrollRange() == 0) {
            return;
        }

        RecyclerView rv = holder.recyclerView;

        int currentWidth = rv.computeHorizontalScrollRange();
        int currentScrollX = rv.computeHorizontalScrollOffset();

        // Offset as a share of the whole range, truncated by the int cast: offset 300 of range
        // 1200 gives 25.
        int managerScrollPercent = (int) (currentScrollX * 100f / currentWidth);

        CarouselScrollStats s = CarouselScrollStats.get();
        // The maximum only ever grows, while the last value is overwritten on every scroll event.
        s.maxScrollPercent = Math.max(s.maxScrollPercent, managerScrollPercent);
        s.lastScrollPercent = managerScrollPercent;
        s.scrolled = true;
    }
}
