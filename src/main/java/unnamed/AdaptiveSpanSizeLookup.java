/*
 * Sizes each grid item by the width its content wants. The item is bound into one reused holder,
 * measured without limits, and that width is turned into a number of spans. The grid it works in
 * has a very large span count, equal to the larger display dimension. Measured widths are cached
 * per adapter position and are dropped together with the layout manager's own span index cache.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AdaptiveSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SparseIntArray spanIndexCache = new SparseIntArray();
    /**
     * The larger of the display width and height, at least 1. The holder that builds the grid also
     * uses it as the layout manager's span count, and getSpanSize clamps to it.
     */
    public final int spanCount;
    @Nullable
    public RecyclerView.ViewHolder measureHolder;

    public AdaptiveSpanSizeLookup(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.spanCount = Math.max(1, Math.max(DimenUtil.getDisplayWidth(), DimenUtil.getDisplayHeight()));
        setSpanIndexCacheEnabled(true);
    }

    @Override
    public int getSpanSize(int position) {
        RecyclerView recyclerView = this.recyclerView;
        int width = recyclerView.getMeasuredWidth();
        if (width == 0) {
            width = recyclerView.getWidth();
        }
        width -= recyclerView.getPaddingLeft();
        width -= recyclerView.getPaddingRight();

        int spanCount = this.spanCount;
        int columns;
        if (width <= 0) {
            // No need to measure content size, we will stick with minimum fixed column span
            columns = 1;
        } else {

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            int contentWidth = spanIndexCache.get(position, -1);
            // A cache miss is measured once and stored. With no adapter the width stays 0 and is
            // not cached, so the item gets one span.
            if (contentWidth == -1) {
                contentWidth = 0;
                if (adapter != null) {
                    if (measureHolder == null) {
                        measureHolder = adapter.createViewHolder(recyclerView,
                                adapter.getItemViewType(position));
                    }
                    if (measureHolder != null) {
                        adapter.onBindViewHolder(measureHolder, position);
                        measureHolder.itemView.measure(
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        );

                        contentWidth = measureHolder.itemView.getMeasuredWidth();
                        // The holder is passed back through onViewRecycled after each measurement,
                        // before it is bound to another position.
                        adapter.onViewRecycled(measureHolder);
                        spanIndexCache.put(position, contentWidth);
                    }
                }
            }

            int measuredWidth = recyclerView.getMeasuredWidth();
            if (measuredWidth == 0) {
                measuredWidth = recyclerView.getWidth();
            }
            int spanWidth = measuredWidth - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            // One span is an equal share of the available width; the item takes as many spans as its width needs
            columns = 1 + (int)Math.floor((double)((float)contentWidth / (spanWidth * 1.0F / spanCount)));
        }
        // Example: 1000 px available and spanCount 2000 make one span 0.5 px wide. A 300 px item
        // gives 300 / 0.5 = 600, so it takes 601 spans. Anything wider than the row is clamped to
        // spanCount.
        return Math.min(spanCount, columns);
    }

    @Override
    public final void invalidateSpanIndexCache() {
        // Measured widths are cleared before the base cache, so both are rebuilt for the new data.
        spanIndexCache.clear();
        super.invalidateSpanIndexCache();
    }

}
