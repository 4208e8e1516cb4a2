/*
 * A snapping horizontal list for top news pages that spaces its items with
 * NewsArticleSpacingDecoration. Flings settle over a fixed 500 ms along a damped cosine curve.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.common.SnappingRecyclerView;

import unnamed.DampedCosineInterpolator;
import unnamed.NewsArticleSpacingDecoration;

public class TopNewsRecyclerView extends SnappingRecyclerView {
    /**
     * A single interpolator instance is shared by every TopNewsRecyclerView.
     */
    @NonNull
    public static final DampedCosineInterpolator FLING_INTERPOLATOR = new DampedCosineInterpolator();

    public TopNewsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        addItemDecoration(new NewsArticleSpacingDecoration());
    }

    @Override
    public int getFlingScrollDuration() {
        // Every fling scroll lasts 500 ms, whatever its distance.
        return 500;
    }

    @Override
    @Nullable
    public Interpolator getFlingScrollInterpolator() {
        return FLING_INTERPOLATOR;
    }
}
