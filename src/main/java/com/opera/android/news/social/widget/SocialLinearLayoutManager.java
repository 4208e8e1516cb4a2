package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * The layout manager of the social feeds: a plain linear list whose smooth scrolls to a row run at
 * one fixed speed and stop with the row at a chosen edge.
 */
public class SocialLinearLayoutManager extends LinearLayoutManager {
    /** Milliseconds a smooth scroll takes per inch. */
    public float scrollSpeed = 50f;

    public SocialLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    /** Scrolls to one row and stops with it at the given edge (LinearSmoothScroller.SNAP_TO_*). */
    public static class PositionScroller extends LinearSmoothScroller {
        private final float millisPerInch;
        private final int snapPreference;

        public PositionScroller(@NonNull Context context, float millisPerInch, int snapPreference) {
            super(context);
            this.millisPerInch = millisPerInch;
            this.snapPreference = snapPreference;
        }

        @Override
        protected float calculateSpeedPerPixel(@NonNull DisplayMetrics displayMetrics) {
            return millisPerInch / displayMetrics.densityDpi;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return snapPreference;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return snapPreference;
        }
    }
}
