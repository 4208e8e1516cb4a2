/*
 * Replaces momentum flinging with a snap. A fling picks a target position a set number of items
 * ahead or behind and smooth-scrolls so that item sits at the start edge or in the center. Snap
 * mode and step size come from XML attributes in readAttributes and can later be changed through
 * the setters. Snapping applies only to a horizontal LinearLayoutManager; otherwise, or in NULL
 * mode, the normal fling runs. The pre-scroll listener receives the target position just before a
 * snap scroll starts.
 */
package com.opera.android.startpage.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DimenIds;
import unnamed.RangeUtils;
import unnamed.StyleableIds;
import unnamed.ViewLayoutUtils;

public class SnappingRecyclerView extends RecyclerView {

    /**
     * Each value matches the integer stored in the slidAttract XML attribute.
     */
    public enum SnapMode {
        NULL(0), START(1), CENTER(2),
        ;

        public final int value;

        SnapMode(int value) {
            this.value = value;
        }
    }

    public interface PreScrollListener {
        void onPreScrollTo(int position);
    }

    @Nullable
    public SnappingRecyclerView.PreScrollListener preScrollListener;

    @NonNull
    public SnapMode slidAttract = SnapMode.CENTER;

    /**
     * Items moved per fling; fling treats values below 1 as 1.
     */
    public int slidInterval = 1;

    /**
     * When set, scrollToStart lines items up flush with no extra start offset.
     */
    public boolean ignoreStartOffset;

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private int getScrollToStartOffset() {
        if (ignoreStartOffset) {
            return 0;
        }
        return getContext().getResources().getDimensionPixelSize(DimenIds.pager_tab_strip_padding);
    }

    public int getFlingScrollDuration() {
        // Integer.MIN_VALUE equals RecyclerView.UNDEFINED_DURATION, which lets smoothScrollBy
        // choose the duration; subclasses may override this.
        return Integer.MIN_VALUE;
    }

    @Nullable
    public Interpolator getFlingScrollInterpolator() {
        return null;
    }

    /**
     * Distance from the child's current left edge to the left edge it would have if centered. With
     * a view 1000 wide and a child 600 wide at left 500, the result is 500 - 200 = 300. The result
     * is 0 when the child is not laid out.
     */
    public final int getOffsetToCenter(int position) {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || !manager.canScrollHorizontally()) {
            return 0;
        }

        View child = manager.findViewByPosition(position);
        if (child == null) {
            return 0;
        }
        return child.getLeft() - (getWidth() - child.getWidth()) / 2;
    }

    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleableIds.SnappingRecyclerView);
        // The fallback is the current field, so the mode stays CENTER if the attribute is absent.
        int attractValue = ta.getInt(
                StyleableIds.SnappingRecyclerView_slidAttract, slidAttract.value);
        // Cleared so that an unmatched attribute value reaches the exception below.
        slidAttract = null;
        for (SnapMode mode : SnapMode.values()) {
            if (attractValue == mode.value) {
                slidAttract = mode;
                break;
            }
        }
        if (slidAttract == null) {
            throw new IllegalArgumentException("Unknown value");
        }
        slidInterval = ta.getInt(
                StyleableIds.SnappingRecyclerView_slidInterval, slidInterval);
        // The TypedArray must be returned after reading.
        ta.recycle();
    }

    public final void scrollToCenter(
            int position, int duration, @Nullable Interpolator interpolator) {
        int dx = getOffsetToCenter(position);

        if (dx != 0) {
            if (preScrollListener != null) {
                preScrollListener.onPreScrollTo(position);
            }

            smoothScrollBy(dx, 0, interpolator, duration);
        }
    }

    /**
     * Assumes equal item widths and uses the first visible child as the reference. Example in
     * left-to-right layout: first visible item 2 at left -100, width 300, decoration 20, target 4,
     * start offset 16 gives 320 * 2 - 100 - 16 = 524.
     */
    public final void scrollToStart(
        int position, int duration, @Nullable Interpolator interpolator) {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || !manager.canScrollHorizontally()) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) manager;
        final int firstVisible = lm.findFirstVisibleItemPosition();
        if (firstVisible == NO_POSITION) {
            return;
        }
        View child = lm.findViewByPosition(firstVisible);
        if (child == null) {
            return;
        }
        if (child.getParent() != this) {
            return;
        }

        Rect rect = new Rect();
        manager.calculateItemDecorationsForChild(child, rect);
        // Horizontal decoration insets count toward the width of each step.
        int margin = rect.left + rect.right;

        if (preScrollListener != null) {
            preScrollListener.onPreScrollTo(position);
        }

        boolean rtl = ViewLayoutUtils.isRtl(this);
        int factor = position - firstVisible;
        int dx = child.getWidth() + margin;
        // In right-to-left layout the reference edge is the right edge, and both the step
        // direction and the start offset change sign.
        int leftOffset = rtl ? child.getRight() - getWidth() : child.getLeft();
        dx *= factor * (rtl ? -1 : 1); // reverse
        dx += leftOffset + (getScrollToStartOffset() * (rtl ? 1 : -1)); // reverse

        smoothScrollBy(dx, 0, interpolator, duration);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (slidAttract == SnapMode.NULL) {
            return super.fling(velocityX, velocityY);
        }

        if (getAdapter() == null) {
            return false;
        }
        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return false;
        }

        if (isLayoutSuppressed()) {
            return false;
        }

        // only a horizontally scrolling LinearLayoutManager is snapped
        final boolean canScrollHorizontal = getLayoutManager().canScrollHorizontally();
        if (!(getLayoutManager() instanceof LinearLayoutManager) || !canScrollHorizontal) {
            return super.fling(velocityX, velocityY);
        }

        // Flings slower than the system minimum count as no fling, and the method returns false.
        velocityX = Math.abs(velocityX) < getMinFlingVelocity() ? 0 : velocityX;

        if (velocityX == 0) {
            return false;
        }
        // If a nested scrolling parent consumes the pre-fling, no snap happens.
        if (dispatchNestedPreFling(velocityX, velocityY)) {
            return false;
        }
        dispatchNestedFling(velocityX, velocityY, true);

        manager = getLayoutManager();
        LinearLayoutManager m = (LinearLayoutManager) manager;
        // Each flip makes a positive velocity mean toward higher positions; a reversed layout in
        // right-to-left cancels out.
        if (m.getReverseLayout()) {
            velocityX *= -1;
        }
        if (ViewLayoutUtils.isRtl(this)) {
            velocityX *= -1;
        }

        int interval = Math.max(1, slidInterval);
        int newPosition = -1;
        // Forward: START steps from the first visible item, and CENTER from the first fully
        // visible item with the first visible as fallback.
        if (velocityX > 0) {
            if (slidAttract == SnapMode.START) {
                newPosition = m.findFirstVisibleItemPosition();
                if (newPosition == NO_POSITION) {
                    return false;
                }
                newPosition += interval;
            } else if (slidAttract == SnapMode.CENTER) {
                newPosition = m.findFirstCompletelyVisibleItemPosition();
                if (newPosition == NO_POSITION) {
                    newPosition = m.findFirstVisibleItemPosition();
                    if (newPosition == NO_POSITION) {
                        return false;
                    }
                }
                newPosition += interval;
            }
        } else {
            // Backward: with interval 1 and item 3 as the first fully visible item, the target is
            // 2.
            newPosition = m.findFirstCompletelyVisibleItemPosition();
            if (newPosition == NO_POSITION) {
                newPosition = m.findLastVisibleItemPosition();
                if (newPosition == NO_POSITION) {
                    return false;
                }
            }
            newPosition -= interval;
        }

        // The target is kept within the adapter's positions.
        newPosition = RangeUtils.clamp(newPosition, 0, getAdapter().getItemCount() - 1);
        if (newPosition == NO_POSITION) {
            return false;
        }

        switch (slidAttract) {
            case START: {
                Interpolator interpolator = getFlingScrollInterpolator();
                scrollToStart(newPosition, getFlingScrollDuration(), interpolator);
                break;
            }
            case CENTER: {
                Interpolator interpolator = getFlingScrollInterpolator();
                scrollToCenter(newPosition, getFlingScrollDuration(), interpolator);
                break;
            }
        }

        // True once a target is chosen, even if the scroll helper found nothing to move, so the
        // default fling never runs.
        return true;
    }

    public void setIgnoreStartOffset(boolean ignoreStartOffset) {
        this.ignoreStartOffset = ignoreStartOffset;
    }

    public void setPreScrollListener(@Nullable SnappingRecyclerView.PreScrollListener listener) {
        preScrollListener = listener;
    }

    public void setSlidAttract(@NonNull SnapMode snap) {
        slidAttract = snap;
    }


    public void setSlidInterval(int interval) {
        slidInterval = interval;
    }
}
