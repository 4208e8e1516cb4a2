/*
 * Lays out adapter items as a rotating fan around a fixed center and turns horizontal scrolling
 * into rotation. onLayoutChildren picks spacing values from the constructor tables by item count,
 * stores a base angle per position in positionAngles, clamps rotationOffset and calls fillViews.
 * scrollHorizontallyBy later shifts rotationOffset by a tenth of each pixel delta and refills.
 * fillViews keeps attached the positions whose angle minus rotationOffset lies within [minAngle,
 * maxAngle], tracks them in layoutFlags, and hands each new one to layoutChild for positioning and
 * rotation. Rotation runs from 0 up to 90 degrees for each page beyond the first, with
 * getPageCount deciding the number of pages.
 */
package com.opera.android.custom_views.piemenu;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

import unnamed.MathUtils;
import unnamed.PageScroller;

/**
 * Implements ScrollVectorProvider so the smooth scroller started in smoothScrollToPosition can ask
 * which way to move.
 */
public class CircleLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    @NonNull
    public final int[] sizeFactors;
    @NonNull
    public final int[] arcAngles;
    @NonNull
    public final int[] ringFactors;
    @NonNull
    public final int[] startOffsets;
    /**
     * True for a position while a view for it is attached; fillViews uses it to avoid adding a
     * second view for the same position, and onLayoutChildren resets every position to false.
     */
    @NonNull
    public final SparseBooleanArray layoutFlags;
    /**
     * Base angle in degrees per adapter position, before rotationOffset is subtracted; filled in
     * onLayoutChildren.
     */
    @NonNull
    public final SparseArray<Float> positionAngles;
    @NonNull
    public final HashSet<Integer> viewTypeSet;
    public final int scale;
    /**
     * Visible window in degrees after subtracting rotationOffset: positions from -135 to 45
     * inclusive stay attached.
     */
    public final int minAngle;
    public final int maxAngle;
    public int arcSpacing;
    public int itemWidth;
    public int ringSpacing;
    /**
     * Current rotation in degrees; scrollHorizontallyBy maps ten scroll pixels to one degree.
     */
    public float rotationOffset;

    /**
     * Null until the first child is measured, then kept, so every child shares the center computed
     * from that first child's size.
     */
    @Nullable
    public Integer centerX;
    @Nullable
    public Integer centerY;

    // Recycles children rotated out of the visible arc and adds items rotated into it.
    public final void fillViews(@NonNull RecyclerView.Recycler recycler) {
        int position;
        float angle;

        // Walks backwards so removing a child does not shift the indices still to be visited.
        for(int i = getChildCount() - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            position = getPosition(child);
            angle = this.positionAngles.get(position) - this.rotationOffset;
            if(angle > this.maxAngle || angle < this.minAngle) {
                this.layoutFlags.put(position, false);
                removeAndRecycleView(child, recycler);
            }
        }

        int itemCount = getItemCount();

        for(int i = 0; i < itemCount; ++i) {
            angle = this.positionAngles.get(i) - rotationOffset;
            // Skips positions that already have a view, so a refill after scrolling adds only
            // newly visible items.
            if(this.layoutFlags.get(i) || angle > maxAngle || angle < minAngle) {
                continue;
            }

            final View child = recycler.getViewForPosition(i);
            measureChild(child);

            // Index 0 puts new children first in drawing order, beneath those already attached.
            addView(child, 0);

            final int viewType = getItemViewType(child);
            final int sizeFactor = checkViewType(i, viewType);

            final float px = (float) sizeFactor / 2;
            child.setPivotX(px);
            child.setPivotY(px);

            layoutChild(child, i, angle);
            layoutFlags.put(i, true);
        }
    }

    public final int checkViewType(int position, int viewType) {
        viewTypeSet.contains(viewType);
        return 0;
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Measures a child and, on the first call only, derives the shared center so a child of that
     * size sits in the middle of the padded area: a 400 by 400 view without padding and a 100 px
     * child give centerX and centerY of 150.
     */
    public final void measureChild(View child) {
        measureChildWithMargins(child, 0, 0);
        final int width = getDecoratedMeasuredWidth(child);
        final int height = getDecoratedMeasuredHeight(child);
        if (centerX == null) {
            centerX = (getWidth() - getPaddingRight() - getPaddingLeft() - width) / 2;
        }

        if (centerY == null) {
            centerY = (getHeight() - getPaddingBottom() - getPaddingTop() - height) / 2;
        }

        if (itemWidth == 0) {
            itemWidth = width;
        }
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all views are scrapped and rotation returns to the first page.
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            this.rotationOffset = 0;
        } else if (!state.isPreLayout()) {
            final int length = arcAngles.length;
            // Picks the table row by item count, capped at the last row: with 7 items row 7 gives
            // startOffset -90, arcSpacing 30 and ringSpacing 44, so with scale 1 positions get
            // base angles -90, -46, -2, 42 and so on.
            final int i = Math.min(getItemCount(), length - 1);
                final int maxAngle = arcAngles[i];
                final int startOffset = startOffsets[i];

                arcSpacing = sizeFactors[i] * scale;
                ringSpacing = ringFactors[i] * scale;

                int offsetAngle = startOffset * scale;

                // Every position, not just visible ones, gets a base angle and is marked
                // unattached, because all views are scrapped next and fillViews rebuilds from
                // these flags.
                for (int ringIndex = 0, posIndex = 0; ringIndex < getItemCount(); ++ringIndex, ++posIndex) {

                    layoutFlags.put(posIndex, false);
                    positionAngles.put(posIndex, (float) offsetAngle);
                    offsetAngle += ringSpacing * scale;
                }
            detachAndScrapAttachedViews(recycler);
            // Clamping after an item-count change keeps rotation within the new page range; with
            // 20 items there are 3 pages, so the offset stays between 0 and 180.
            this.rotationOffset = MathUtils.clamp(this.rotationOffset, 0, (getPageCount() - 1) * 90);
            this.fillViews(recycler);
        }
    }

    /**
     * Does nothing until measureChild has set both center coordinates; otherwise rotates the child
     * to the given angle and places it relative to the center, shrunk by its item decoration
     * insets.
     */
    public final void layoutChild(@NonNull View child, int position, float fixedAngle) {
        if (this.centerX == null || this.centerY == null) {
            return;
        }

        child.setRotation(fixedAngle);

        final int viewType = getItemViewType(child);

        double dx = Math.sin(Math.toRadians(fixedAngle)) * 0 - checkViewType(position, viewType);

        double dy = Math.cos(Math.toRadians(fixedAngle)) * 0 - checkViewType(position, viewType);

        final int w = checkViewType(position, viewType);

        final int h = checkViewType(position, viewType);

        final int fx = this.centerX + (int) dx;
        final int fy = this.centerY + (int) dy;

        final Rect insets = new Rect();
        calculateItemDecorationsForChild(child, insets);
        child.layout(fx + insets.left,
                fy + insets.top,
                fx + w - insets.right,
                fy + h - insets.bottom);
    }

    @Override
    public final boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes consume no scroll.
        if(state.isPreLayout())
            return 0;

        // If the move would pass either end, dx is cut to exactly what reaches that end: at offset
        // 5 a dx of -80 gives -3, so dx becomes -50 and the offset lands on 0.
        float post = rotationOffset + dx / 10f;
        if(post < 0) { // left edge
            dx = (int)((0 - this.rotationOffset) * 10);
        } else if(post > (this.getPageCount() - 1) * 90) { // right edge
            dx = (int)(((this.getPageCount() - 1) * 90 - this.rotationOffset) * 10);
        }
        // Returning 0 at an end tells RecyclerView nothing was consumed.
        if(dx == 0)
            return 0;

        this.rotationOffset += dx / 10f;
        // Attached children are re-laid at their current rotation minus the same step before
        // fillViews adds or removes views at the window edges.
        for(int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            float rotation = child.getRotation() - dx / 10f;
            layoutChild(child, getPosition(child), rotation);
        }

        this.fillViews(recycler);

        // Returns the possibly clamped distance as the amount consumed.
        return dx;
    }

    // Nine items fit on the first page, five on the second, then six on each further page.
    public final int getPageCount() {
        // For example 14 items give 2 pages, 15 to 20 give 3, and 21 gives 4.
        int itemCount = getItemCount();

        int pageCount;
        if (itemCount == 0) {
            pageCount = 0;
        } else if (itemCount <= 9) {
            pageCount = 1;
        } else if (itemCount <= 14) {
            pageCount = 2;
        } else {
            pageCount = 3 + (itemCount - 15) / 6;
        }

        return pageCount;
    }

    @Override
    public final void scrollToPosition(int position) {
        // Out-of-range positions are ignored. The offset is position times the smaller spacing
        // divided by scale, then clamped: position 3 with spacings 30 and 44 gives 90 degrees.
        // Layout is requested only when the offset changes.
        if(!(position < 0) && position < getItemCount()) {

            float magic = ((float)position * (float) Math.min(this.arcSpacing, this.ringSpacing)) / (float) scale;
            if(magic != this.rotationOffset) {
                this.rotationOffset = magic;
                this.rotationOffset = MathUtils.clamp(this.rotationOffset, 0, (this.getPageCount() - 1) * 90);
                requestLayout();
            }
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PageScroller scroller = new PageScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Nullable
    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        // Without children there is no reference position, so null is returned.
        if(getChildCount() == 0) {
            return null;
        }

        final int firstChildPos = getPosition(getChildAt(0));
        // Direction is judged against the child at index 0, which fillViews makes the last view it
        // added; the vector is horizontal only, matching canScrollHorizontally.
        final int direction = targetPosition < firstChildPos ? -1 : 1;

        return new PointF(direction, 0);
    }

    @Override
    public final void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter starts on the first page with no views left from the old one.
        removeAllViews();
        this.rotationOffset = 0;
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    }

    /**
     * onLayoutChildren picks a row of these tables by item count, with 10 or more items sharing
     * the last row; sizeFactors sets arcSpacing, ringFactors sets ringSpacing and startOffsets
     * gives the first position's angle.
     */
    public CircleLayoutManager() {
        scale = 1;

        sizeFactors = new int[]{0,
                0,
                0,
                0,
                0,
                30 * scale,
                30 * scale,
                30 * scale,
                24 * scale,
                24 * scale,
                24 * scale};

        arcAngles = new int[]{0,
                0,
                0,
                0,
                0,
                -75,
                -90,
                -90,
                -93,
                -93,
                -90};

        ringFactors = new int[]{0,
                0,
                51,
                44,
                36,
                51,
                51,
                44,
                40,
                32,
                40};

        startOffsets = new int[]{0,
                -45,
                -72,
                -90,
                -100,
                -72,
                -72,
                -90,
                -90,
                -90,
                -90};

        layoutFlags = new SparseBooleanArray();

        positionAngles = new SparseArray<>();

        itemWidth = 0;
        arcSpacing = 0;
        ringSpacing = 0;

        rotationOffset = 0;

        viewTypeSet = new HashSet<>();

        minAngle = -135;
        maxAngle = 45;
    }
}
