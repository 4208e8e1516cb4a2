/*
 * Edge effect for the football scores list that acts only while the list intercepts horizontal
 * scrolling. It amplifies pulls twentyfold and sums them, posting a "more_bt_over_scrolled" event
 * when the sum reaches 1. Release resets the sum and the flag.
 */
package com.opera.android.apexfootball;

import android.content.Context;
import android.widget.EdgeEffect;

import com.opera.android.EventDispatcher2;

import unnamed.DescriptorHolder;
import unnamed.FootballEvent;

public final class LoadMoreEdgeEffect extends EdgeEffect {
    public final FootballScoresRecyclerView recyclerView;
    public float pullDistance;
    public boolean pullTriggered;

    public LoadMoreEdgeEffect(FootballScoresRecyclerView rv, Context context) {
        super(context);
        recyclerView = rv;
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        // Pulls are neither drawn nor summed unless the list intercepts horizontal scrolling.
        if (!recyclerView.interceptingHorizontal) {
            return;
        }
        // Example: a delta of 0.03 becomes 0.6, so two such pulls sum to 1.2 and reach the
        // threshold.
        deltaDistance *= 20;
        super.onPull(deltaDistance, displacement);
        pullDistance += deltaDistance;
        boolean triggered = pullDistance >= 1.f;
        // Report only once each time the accumulated pull crosses the threshold.
        if (triggered && !pullTriggered && recyclerView.overScrolledListener != null) {
            EventDispatcher2.post(new FootballEvent(DescriptorHolder.INSTANCE, "more_bt_over_scrolled"));
        }
        // Tracks the threshold each pull, so falling back below 1 and crossing again posts another
        // event.
        pullTriggered = triggered;
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        pullTriggered = false;
        pullDistance = 0.f;
    }
}
