/*
 * Item decoration that gives every item the normal padding on its right edge. The first item in a
 * left-to-right layout also gets the larger padding on its left edge. onDraw draws rectangles at
 * matching widths with dividerPaint, whose color is transparent. Items with no adapter position,
 * and lists with no adapter, keep the default offsets.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class NewsCategorySpacingDecoration extends RecyclerView.ItemDecoration {

    public final int horizontalPadding;
    public final int maxHorizontalPadding;
    @NonNull
    public final Paint dividerPaint;

    /**
     * Both paddings are read once, as pixel sizes from dimension resources, and are not read
     * again.
     */
    public NewsCategorySpacingDecoration(@NonNull Context context) {
        horizontalPadding = context.getResources()
                .getDimensionPixelSize(DimenIds.news_category_toolbar_horizontal_padding);
        maxHorizontalPadding = context.getResources()
                .getDimensionPixelSize(DimenIds.max_news_category_toolbar_horizontal_padding);
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // With no adapter there are no positions, so the superclass offsets apply.
        if (parent.getAdapter() == null) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        final int position = parent.getChildAdapterPosition(view);
        // Such a view has no adapter position, so default offsets
        // apply.
        if (position == RecyclerView.NO_POSITION) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int horizontalPadding = this.horizontalPadding;
        // Example: with padding 8 and maximum 16, item 0 in left-to-right gets left 16 and right
        // 8, and later items get left 0 and right 8. In right-to-left, item 0 is treated like
        // every other item.
        if (position == 0 && !ViewUtils.isRtl(parent)) {
            outRect.set(maxHorizontalPadding, 0, horizontalPadding, 0);
        } else {
            outRect.set(0, 0, horizontalPadding, 0);
        }
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }

        final int childCount = parent.getChildCount();
        final int height = parent.getHeight();
        boolean isRtl = ViewUtils.isRtl(parent);

        for (int i = 0; i < childCount; i++) {
            final View childView = parent.getChildAt(i);
            // Only children with a view holder get a rectangle. Each rectangle spans the full
            // height of the RecyclerView.
            if (parent.getChildViewHolder(childView) != null) {
                final int index = parent.getChildAdapterPosition(childView);
                final Paint paint;
                final int horizontalPadding = this.horizontalPadding;

                paint = dividerPaint;
                if (index == 0 && !isRtl) {
                    c.drawRect(maxHorizontalPadding, 0, horizontalPadding, height, paint);
                } else {
                    c.drawRect(0, 0, horizontalPadding, height, paint);
                }
            }
        }
    }
}
