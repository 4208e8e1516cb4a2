/*
 * Horizontal RecyclerView layout manager that packs items row by row into pages, where the page
 * stride is the view width plus a peek of peekFactor times that width. onLayoutChildren rebuilds
 * every item on each pass, counts the pages, sets maxScrollOffset, reports to the page-change
 * listener and reapplies the scroll. scrollHorizontallyBy shifts the children within a clamped
 * range and derives the current page into anchor.position. The anchor goes through SavedState,
 * while rowState and layoutState are scratch state shared by the layout pass and recordChildSize.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

import java.util.ArrayList;

import unnamed.LayoutDirectionUtils;

/**
 * Horizontal layout manager that packs items into pages of up to spanCount rows, with pages getWidth()
 * apart. Scrolling is clamped to the page range, and in RTL the page order is mirrored.
 */
public class IntegrateTagsLayoutManager extends LinearLayoutManager {
    // region fields

    public @NonNull
    final Context context;
    /**
     * Horizontal helper: getDecoratedMeasurement gives a child's width, and
     * getDecoratedMeasurementInOther gives its height, which becomes the row height.
     */
    public @NonNull
    final OrientationHelper orientationHelper;
    /**
     * Rows per page. When an item overflows on the last allowed row, it opens a new page.
     */
    public final int spanCount;

    // Placements collected during an RTL layout pass
    @NonNull
    public final ArrayList<ItemPlacement> placements;

    /**
     * childSize holds the row height of the current pass; direction is reused to hold the page
     * count once the pass ends.
     */
    @NonNull
    public final LayoutState layoutState;
    /**
     * Cursor of the layout pass: current page, row index (columnIndex), vertical offset, x where
     * the next item goes, and x where the current page begins.
     */
    @NonNull
    public final RowState rowState;

    /**
     * position is a page index, -1 when unset, and offset is the value compared with the stride in
     * onLayoutChildren; SavedState stores both.
     */
    @NonNull
    public final Anchor anchor;

    /**
     * Fraction of n used as the peek. For example, n 1000 with factor 0.2 gives a peek of 200 and
     * a stride getWidth() of 1200.
     */
    public final float peekFactor;

    /**
     * Returned by isAutoMeasureEnabled; the short constructor passes true.
     */
    public final boolean autoMeauser;

    @Nullable
    public SavedState pendingSavedState;

    /**
     * Set by setRecycleChildrenOnDetach and checked in onDetachedFromWindow.
     */
    public boolean pendingLayout;

    /** Gaps between neighbouring items of a row and between rows. */
    public int horizontalSpacing;
    public int verticalSpacing;

    /**
     * Height of the first child ever measured; recordChildSize sets it once and this class never
     * resets it.
     */
    public int firstChildSize;
    /**
     * Scroll limit, computed as (pages - 1) * getWidth() at the end of each layout pass.
     */
    public int maxScrollOffset;

    /**
     * Values above zero replace the padding reported by getPaddingLeft and getPaddingRight; zero
     * or less keeps the RecyclerView's own padding.
     */
    public int paddingRightOverride;
    public int paddingLeftOverride;

    /**
     * Horizontal scroll in pixels from the laid-out position; reset to 0 at the start of a layout
     * pass and on detach.
     */
    public int scrollOffset;

    @Nullable
    public OnPageChangeListener pageChangeListener;
    // endregion

    public static final class LayoutState {
        public int childSize;
        public int direction;
    }

    public static final class Anchor {
        public int offset;
        public int position;
    }

    public static final class RowState {
        public int pageIndex;
        public int firstItemIndex;
        public int lastItemIndex;
        public int pageStart;
        public int itemStart;
        public int columnIndex;
        public int lineOffset;
        public int lineSize;
    }

    /**
     * Bounds computed for one child during the RTL measuring loop, kept with its page number so
     * the second loop can move the child to its mirrored page.
     */
    public final class ItemPlacement {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;
        public final int page;
        public final View view;

        public ItemPlacement(final int left,
                             final int top,
                             final int right,
                             final int bottom,
                             final int page,
                             @NonNull final View child) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
            this.page = page;
            this.view = child;
        }
    }


    /**
     * In this class it is called only at the end of a layout pass, not while scrolling.
     */
    public interface OnPageChangeListener {
        void onPageChanged(final int pageCount, final int pageIndex);
    }

    /**
     * Parcel form of the anchor, written as position then offset and read back in the same order.
     */
    public static class SavedState implements Parcelable {
        public final int position;
        public final int offset;

        public SavedState(final Parcel parcel) {
            this.position = parcel.readInt();
            this.offset = parcel.readInt();
        }

        public SavedState(final int position, final int offset) {
            this.position = position;
            this.offset = offset;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(@NonNull final Parcel dest, final int flags) {
            dest.writeInt(this.position);
            dest.writeInt(this.offset);
        }

        public static final Parcelable.Creator<IntegrateTagsLayoutManager.SavedState> CREATOR = new Creator() {

            @Override
            public Object createFromParcel(final Parcel parcel) {
                return new IntegrateTagsLayoutManager.SavedState(parcel);
            }

            @Override
            public Object[] newArray(final int size) {
                return new IntegrateTagsLayoutManager.SavedState[size];
            }
        };
    }

    public IntegrateTagsLayoutManager(@NonNull final Context context) {
        // Defaults: a peek of 0.2 of the width, auto-measure on, and three rows per page.
        this(context, 0.2f, true, 3);
    }

    public IntegrateTagsLayoutManager(@NonNull final Context context, float peekFactor, boolean autoMeasure, int spanCount) {
        // Horizontal, not reversed, for both the layout manager and its helper.
        super(context, RecyclerView.HORIZONTAL, false);
        this.context = context;
        this.orientationHelper = OrientationHelper.createOrientationHelper(this, RecyclerView.HORIZONTAL);
        final ArrayList<ItemPlacement> placements = new ArrayList<ItemPlacement>();
        this.placements = placements;
        this.layoutState = new LayoutState();
        this.rowState = new RowState();
        final Anchor anchor = new Anchor();
        // -1 marks no page chosen yet, so the first layout picks the default page.
        anchor.position = -1;
        this.anchor = anchor;
        this.peekFactor = peekFactor;
        this.autoMeauser = autoMeasure;
        this.spanCount = spanCount;
    }

    // Page stride: the width plus the peek of the neighbouring page
    @Override
    public final int getWidth() {
        // This override replaces getWidth for every page bound, scroll limit and anchor
        // computation here. getPeekSize reads super.getWidth() so the peek is not counted twice.
        return super.getWidth() + getPeekSize();
    }

    public final int getPeekSize() {
        // The int cast truncates, e.g. a width of 999 at 0.2 gives 199.8, so the peek is 199.
        return ((int) ((float) super.getWidth() * this.peekFactor));
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    /**
     * Takes the row height from the first child of a pass, since childSize is zeroed at pass
     * start, and marks the current item start as the page start. Later children in the same pass
     * change nothing here.
     */
    public final void recordChildSize(final View view) {
        if (this.layoutState.childSize == 0) {
            final int elementSize = this.orientationHelper.getDecoratedMeasurementInOther(view);
            this.layoutState.childSize = elementSize;
            if (this.firstChildSize == 0) {
                this.firstChildSize = elementSize;
            }
            this.rowState.pageStart = this.rowState.itemStart;
        }
    }

    @Override
    public final void onLayoutCompleted(RecyclerView.State state) {
        // Drops the pending saved state.
        this.pendingSavedState = null;

        super.onLayoutCompleted(state);
    }

    @Override
    public final int getPaddingLeft() {
        return (this.paddingLeftOverride <= 0 ? super.getPaddingLeft() : this.paddingLeftOverride);
    }

    @Override
    public final int getPaddingRight() {
        return (this.paddingRightOverride <= 0 ? super.getPaddingRight() : this.paddingRightOverride);
    }

    // region reset trigger handling
    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        // Each attach forces a fresh layout pass, so pages and the scroll range are recomputed.
        this.requestLayout();
        view.invalidate();
    }

    @Override
    public final void onDetachedFromWindow(RecyclerView view, @NonNull RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Views are recycled on detach only after setRecycleChildrenOnDetach(true).
        if (this.pendingLayout) {
            this.removeAndRecycleAllViews(recycler);
            recycler.clear();
        }

        // Scroll is reset in either case, in step with the new layout requested on the next
        // attach.
        scrollOffset = 0;
    }

    @Override
    public final void setRecycleChildrenOnDetach(boolean recycle) {
        this.pendingLayout = recycle;
    }

    // endregion

    // region scroll and scroll helper methods
    @Override
    public final int scrollHorizontallyBy(int dx, @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        int newScrollOffset = scrollOffset + dx;
        int scrollAmount;

        if (LayoutDirectionUtils.isRtl(context)) {
            if (newScrollOffset > this.maxScrollOffset) {
                scrollAmount = this.maxScrollOffset - this.scrollOffset;
                this.scrollOffset = this.maxScrollOffset;
            } else if (newScrollOffset < getPeekSize() * -1) {
                scrollAmount = 0 - this.scrollOffset - getPeekSize();
                this.scrollOffset = getPeekSize() * -1;
            } else {
                this.scrollOffset = scrollOffset + dx;
                scrollAmount = dx;
            }
        } else {
            if (newScrollOffset > (this.maxScrollOffset + getPeekSize())) {
                scrollAmount = this.maxScrollOffset + getPeekSize() - this.scrollOffset;
                this.scrollOffset = this.maxScrollOffset + getPeekSize();
            } else if (newScrollOffset < 0) {
                scrollAmount = 0 - this.scrollOffset;
                this.scrollOffset = 0;
            } else {
                this.scrollOffset = scrollOffset + dx;
                scrollAmount = dx;
            }
        }

        // Current page by integer division, e.g. an offset of 1300 with stride 1200 gives page 1.
        // RTL offsets down to -peek truncate toward zero and also give 0.
        this.anchor.position = this.scrollOffset / getWidth();

        // Children move opposite to the scroll, and only by the clamped amount.
        this.offsetChildrenHorizontal(-scrollAmount);
        return scrollAmount;
    }
    // endregion

    // region layout pass

    /**
     * Lays the items out in pages of up to {@code spanCount} rows; in RTL the pages are
     * placed from right to left.
     */
    @Override
    public final void onLayoutChildren(@Nullable RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        // With a pending saved state and no items, the views are only recycled. pendingSavedState
        // stays set until onLayoutCompleted drops it.
        if (this.pendingSavedState != null && state.getItemCount() == 0) {
            this.removeAndRecycleAllViews(recycler);
            return;
        }
        // Pre-layout passes return without touching the views.
        if (state.isPreLayout()) {
            return;
        }

        // A restored state overrides the anchor for this pass; onLayoutCompleted then drops the
        // pending state.
        if (this.pendingSavedState != null) {
            Anchor anchor = this.anchor;
            SavedState savedState = this.pendingSavedState;
            anchor.position = savedState.position;
            anchor.offset = savedState.offset;
        }

        this.scrollOffset = 0;

        // When the stored offset differs from the current stride, which also holds on the first
        // layout when it is 0, the saved page is dropped. position becomes -1, so the default page
        // is chosen after the pass, and offset is taken from the helper's end.
        if (this.anchor.offset != this.getWidth()) {
            final Anchor anchor = this.anchor;
            anchor.offset = 0;
            anchor.position = -1;
            anchor.offset = this.orientationHelper.getEnd();
        }

        // Remember the page index to restore it after the pass
        final int startingPageIndex = this.anchor.position;
        this.anchor.position = 0;

        // Zeroing childSize makes recordChildSize take the row height from the first child of this
        // pass.
        this.layoutState.childSize = 0;
        // Start at page 1
        this.layoutState.direction = 1;
        // Prepare for a new pass
        int trailingEdge = LayoutDirectionUtils.isRtl(this.context)
                ? getWidth() - getPaddingRight()
                : getPaddingLeft();

        // Items start at the left padding in LTR. In RTL they start at the right edge of the
        // widened first page, and the cursor moves left.
        this.rowState.itemStart = trailingEdge;
        this.rowState.pageIndex = 1;
        this.rowState.lineOffset = 0;
        this.rowState.columnIndex = 0;
        this.rowState.pageStart = 0;

        // -1 means no item has been seen yet.
        this.rowState.firstItemIndex = -1;
        this.rowState.lastItemIndex = -1;

        this.rowState.lineSize = 0;

        // Every attached view is scrapped and every item is laid out again, including items on
        // pages off screen.
        this.detachAndScrapAttachedViews(recycler);

        if (!state.isPreLayout()) {
            final boolean isRtl = LayoutDirectionUtils.isRtl(this.context);
            // RTL first computes all bounds with the cursor moving left, pages advancing one
            // stride to the right. Then it adds the views in reverse and shifts each page into
            // mirrored position.
            if (isRtl) {
                final int itemCount = this.getItemCount();
                this.placements.clear();
                for (int i = 0; i < itemCount; i++) {
                    @NonNull final View child = recycler.getViewForPosition(i);
                    this.measureChildWithMargins(child, 0, 0);

                    this.recordChildSize(child);

                    if (this.rowState.firstItemIndex == -1) {
                        this.rowState.firstItemIndex = i;
                    } else {
                        this.rowState.lastItemIndex = i;
                    }

                    final int elementSize = this.orientationHelper.getDecoratedMeasurement(child);
                    int elementLeft = this.rowState.itemStart - elementSize;
                    int elementRight = this.rowState.itemStart;
                    // lineSize adds up widths plus spacing for the current row. It is the RTL
                    // overflow test, while LTR compares against the page's right edge instead.
                    this.rowState.lineSize += elementSize + this.horizontalSpacing;

                    // Usable row width uses the widened stride, e.g. a stride of 1200 with 16 px
                    // padding on each side gives 1168.
                    final int adjustedPageWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();

                    if (this.rowState.lineSize > adjustedPageWidth) {
                        // On the last allowed row the item opens a new page one stride further;
                        // otherwise it starts a new row at pageStart. With spanCount 3, overflow
                        // on rows 0 and 1 wraps to the next row, and overflow on row 2 starts the
                        // next page.
                        if (this.rowState.columnIndex >= spanCount - 1) {
                            elementRight = this.rowState.pageStart + this.getWidth();
                            elementLeft = elementRight - elementSize;

                            this.rowState.pageStart = elementRight;
                            this.rowState.pageIndex++;
                            this.rowState.columnIndex = 0;
                            this.rowState.lineOffset = 0;
                            // This item's index is already in lastItemIndex, so it becomes the new
                            // page's first item.
                            this.rowState.firstItemIndex = this.rowState.lastItemIndex;

                        } else  {
                            this.rowState.columnIndex++;
                            this.rowState.lineOffset += this.layoutState.childSize + this.verticalSpacing;

                            elementRight = this.rowState.pageStart;
                            elementLeft = elementRight - elementSize;
                        }

                        // The overflowing item now begins the row, so the row width restarts from
                        // its own size.
                        this.rowState.lineSize = elementSize;
                    }

                    // The cursor moves left past this item and one gap.
                    this.rowState.itemStart = elementLeft - this.horizontalSpacing;
                    final int elementTop = this.rowState.lineOffset;
                    final int elementBottom = elementTop + this.layoutState.childSize;

                    this.placements.add(new ItemPlacement(
                            elementLeft, elementTop, elementRight, elementBottom, this.rowState.pageIndex, child));
                }

                // Views are added in reverse order, and each placement moves from its computed
                // page to the mirrored one: page p of N lands at (N - p) * stride minus the peek.
                // With stride 1200, peek 200 and N 3, an item at left 1500 on page 2 ends at 1200
                // - 200 + (1500 - 1200) = 1300.
                for (int i = itemCount - 1; i >= 0; i--) {
                    final ItemPlacement placement = this.placements.get(i);
                    final View child = placement.view;
                    this.addView(child);

                    final int pageOffset = ((placement.page - 1) * this.getWidth());
                    final int finalPageOffset = (this.rowState.pageIndex - placement.page) * this.getWidth();

                    final int itemLeft = finalPageOffset- getPeekSize() + (placement.left - pageOffset);
                    final int itemRight = finalPageOffset - getPeekSize() + (placement.right - pageOffset);
                    this.layoutDecoratedWithMargins(child, itemLeft, placement.top, itemRight, placement.bottom);
                }
                // Cleared so the list no longer holds the views after the pass.
                this.placements.clear();
            } else {
                final int itemCount = this.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    @NonNull final View child = recycler.getViewForPosition(i);
                    this.measureChildWithMargins(child, 0, 0);
                    // LTR adds each view in adapter order before placing it.
                    this.addView(child);

                    this.recordChildSize(child);

                    if (this.rowState.firstItemIndex == -1) {
                        this.rowState.firstItemIndex = i;
                    } else {
                        this.rowState.lastItemIndex = i;
                    }

                    final int elementSize = this.orientationHelper.getDecoratedMeasurement(child);
                    int elementLeft = this.rowState.itemStart;
                    int elementRight = elementLeft + elementSize;
                    // Right edge of the current page in stride units, e.g. page 2 with stride 1200
                    // ends at 2400. The item overflows when its right edge plus the right padding
                    // passes that edge.
                    final int pageRight = this.rowState.pageIndex * getWidth();

                    if (elementRight + getPaddingRight() > pageRight) {
                        if (this.rowState.columnIndex >= spanCount - 1) {
                            // The new page starts one stride after the current page's start, which
                            // recordChildSize set to the left padding for page 1.
                            elementLeft = this.rowState.pageStart + this.getWidth();
                            elementRight = elementLeft + elementSize;

                            this.rowState.pageStart = elementLeft;
                            this.rowState.pageIndex++;
                            this.rowState.columnIndex = 0;
                            this.rowState.lineOffset = 0;
                            this.rowState.firstItemIndex = this.rowState.lastItemIndex;

                        } else  {
                            this.rowState.columnIndex++;
                            this.rowState.lineOffset += this.layoutState.childSize + this.verticalSpacing;

                            elementLeft = this.rowState.pageStart;
                            elementRight = elementLeft + elementSize;
                        }

                    }

                    // The next item starts after this one plus the horizontal gap.
                    this.rowState.itemStart = elementRight + this.horizontalSpacing;

                    final int elementTop = this.rowState.lineOffset;
                    final int elementBottom = elementTop + this.layoutState.childSize;

                    this.layoutDecoratedWithMargins(child, elementLeft, elementTop, elementRight, elementBottom);
                }
            }
        }

        // Record the number of pages
        this.layoutState.direction = rowState.pageIndex;

        // Restore the anchor position to its real value
        this.maxScrollOffset = (this.layoutState.direction - 1) * this.getWidth();
        // Puts back the page from before the pass, or the restored page.
        this.anchor.position = startingPageIndex;
        // With no earlier page, RTL opens on index pages - 1 and LTR on page 0.
        if (startingPageIndex == -1) {
            // You know... the default anchor.
            this.anchor.position = LayoutDirectionUtils.isRtl(this.context) ? this.layoutState.direction - 1 : 0;
        }

        // Called on every full layout pass, with the page count and the chosen page.
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageChanged(this.layoutState.direction, this.anchor.position);
        }

        // The cursor goes back to its starting values once the pass is done.
        this.rowState.itemStart = LayoutDirectionUtils.isRtl(this.context)
                ? this.getWidth() - getPaddingRight()
                : getPaddingLeft();
        this.rowState.columnIndex = 0;
        this.rowState.lineOffset = 0;
        this.rowState.pageStart = 0;
        this.rowState.pageIndex = 1;

        this.rowState.firstItemIndex = -1;
        this.rowState.lastItemIndex = -1;

        this.rowState.lineSize = 0;

        // The scroll is recomputed as page times anchor offset, e.g. page 1 with offset 1200 gives
        // 1200. In RTL, a page index equal to the page count is pulled back by one stride.
        if (LayoutDirectionUtils.isRtl(this.context)) {
            if (this.anchor.position == this.layoutState.direction) {
                this.scrollOffset = this.anchor.offset * this.anchor.position - this.getWidth();
            } else {
                this.scrollOffset = this.anchor.offset * this.anchor.position;
            }
        } else {
            this.scrollOffset = this.anchor.offset * this.anchor.position;
        }

        // Children were laid out at scroll 0, so they are shifted to the restored position.
        this.offsetChildrenHorizontal(-this.scrollOffset);

    }
    // endregion

    @Override
    public final boolean isAutoMeasureEnabled() {
        return this.autoMeauser;
    }

    @Override
    public final void onRestoreInstanceState(@Nullable Parcelable state) {
        // A SavedState is applied on the next layout pass; any other state clears the anchor and
        // the pending state.
        if (state instanceof SavedState) {
            this.pendingSavedState = ((SavedState)state);
            this.requestLayout();
        } else {
            final Anchor properties = this.anchor;
            properties.offset = 0;
            properties.position = -1;
            this.pendingSavedState = null;
        }
    }

    @NonNull
    @Override
    public final Parcelable onSaveInstanceState() {
        final Anchor anchor = this.anchor;
        // Stores the current page together with the offset that onLayoutChildren later compares
        // with the stride.
        return (Parcelable) (new SavedState(anchor.position, anchor.offset));
    }


    @NonNull
    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Rows size to their content in both directions.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
