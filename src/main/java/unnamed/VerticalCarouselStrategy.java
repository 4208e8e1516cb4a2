/*
 * Supplies vertical-axis geometry to a CarouselLayoutManager, with axis 1 passed to the
 * superclass. It reports content bounds and places each child across the full width between a
 * given top and bottom. It builds and clips the mask rectangle along the vertical axis, and slides
 * children so their centre lands at a target position.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalCarouselStrategy extends CarouselAxisHelper {
    public final CarouselLayoutManager layoutManager;

    public VerticalCarouselStrategy(CarouselLayoutManager layoutManager) {
        super(1);
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getContentBottom() {
        // Bottom and end read the same layout manager field, so along this axis the end equals the
        // bottom.
        return this.layoutManager.o_2;
    }

    @Override
    public final int getContentEnd() {
        return this.layoutManager.o_2;
    }

    @Override
    public final int getContentLeft() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public final int getContentRight() {
        CarouselLayoutManager manager = this.layoutManager;
        // The right edge is the layout manager's n minus its right padding.
        return manager.n - manager.getPaddingRight();
    }

    @Override
    public final int getContentStart() {
        // Start and top are both fixed at 0; no top padding is taken off.
        return 0;
    }

    @Override
    public final int getContentTop() {
        return 0;
    }

    @Override
    public final void layoutChild(View child, int top, int bottom) {
        CarouselLayoutManager manager = this.layoutManager;
        int left = manager.getPaddingLeft();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Example: a measured width of 300 with margins of 8 and 8 and left padding 16 lays the
        // child from 16 to 332.
        int width = manager.getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;

        manager.getClass();
        manager.layoutDecoratedWithMargins(child, left, top, width + left, bottom);
    }

    @Override
    public final float getVerticalMargins(RecyclerView.LayoutParams params) {
        return ((float) (params.topMargin + params.bottomMargin));
    }

    @Override
    public final RectF createMaskRect(float height, float width, float inset, float unusedInset) {
        // The mask spans the full width and is inset equally at top and bottom; the fourth
        // argument is ignored. Example: height 400 with inset 50 gives top 50 and bottom 350.
        return new RectF(0.0f, inset, width, height - inset);
    }

    @Override
    public final void clampMaskToBounds(RectF maskRect, RectF offsetMaskRect, RectF boundsRect) {
        float offset;
        float offsetTop = offsetMaskRect.top;
        // When the offset mask straddles the bounds' top, the overflow moves both the mask top and
        // the bounds top down. Example: offset top 10 against bounds top 30 moves both by 20.
        if(offsetTop < boundsRect.top && offsetMaskRect.bottom > boundsRect.top) {
            offset = boundsRect.top - offsetTop;
            maskRect.top += offset;
            boundsRect.top += offset;
        }

        // When it straddles the bottom, both bottoms are pulled up by the overflow, but never
        // above their own tops, so heights stay at least zero.
        if(offsetMaskRect.bottom > boundsRect.bottom && offsetMaskRect.top < boundsRect.bottom) {
            offset = offsetMaskRect.bottom - boundsRect.bottom;
            float maskBottom = maskRect.bottom - offset;
            float maskTop = maskRect.top;
            maskRect.bottom = Math.max(maskBottom, maskTop);
            float offsetBottom = offsetMaskRect.bottom;
            offsetMaskRect.bottom = Math.max(offsetBottom - offset, offsetMaskRect.top);
        }
    }

    @Override
    public final void nudgeMaskOutsideBounds(RectF maskRect, RectF offsetMaskRect, RectF boundsRect) {
        // A mask lying wholly above the bounds gets its bottom floored minus 1, for example 12.4
        // becomes 11, and its top is clamped so it does not pass the bottom.
        if(offsetMaskRect.bottom <= boundsRect.top) {
            maskRect.bottom = ((float)Math.floor(maskRect.bottom)) - 1.0f;
            maskRect.top = Math.min(maskRect.top, maskRect.bottom);
        }

        // A mask lying wholly below the bounds gets its top raised by ceil plus 1, and its bottom
        // kept at or above the top.
        if(offsetMaskRect.top >= boundsRect.bottom) {
            maskRect.top = ((float)Math.ceil(maskRect.top)) + 1.0f;
            maskRect.bottom = Math.max(maskRect.top, maskRect.bottom);
        }
    }

    @Override
    public final void offsetChildVertically(View child, Rect bounds, float halfSize, float center) {
        // Shifts the child so that top plus halfSize lands on center, truncating toward zero.
        // Example: top 100, half 50 and center 180 move the child down by 30.
        child.offsetTopAndBottom(((int)(center - (((float)bounds.top) + halfSize))));
    }
}
