/*
 * Supplies the geometry a CarouselLayoutManager uses along one axis: it builds and trims item
 * rects, shifts child views sideways, and lays each child out from the manager's top padding down
 * to its measured extent. Sizes and offsets come from the manager's fields n and o_2 and its
 * paddings, and k1() decides whether the n-sized offset sits at the start or the end.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselStrategy extends CarouselOrientation {

    public final CarouselLayoutManager manager;

    public CarouselStrategy(CarouselLayoutManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public final RectF createBounds(float left, float center, float top, float right) {
        // The fourth argument becomes the rect's left edge and the top is 0. The right edge is the
        // second argument minus the fourth, and the bottom is the first argument.
        return new RectF(right, 0, center - right, left);
    }

    /**
     * Moves the edges of {@code leading}, and those of {@code child} by the same amount, so that
     * {@code leading} does not reach past the left or right edge of {@code trailing}.
     */
    @Override
    public final void adjustOverlappingBounds(RectF child, RectF leading, RectF trailing) {
        // Example: leading spans 10..50 and trailing starts at 20, so shift is 10 and both
        // leading.left and child.left move right by 10.
        if (leading.left < trailing.left && leading.right > trailing.left) {
            float shift = trailing.left - leading.left;
            child.left += shift;
            leading.left += shift;
        }
        if (leading.right > trailing.right && leading.left < trailing.right) {
            float shift = leading.right - trailing.right;
            // Math.max stops each right edge from dropping below its left edge when the shift is
            // wider than the rect.
            child.right = Math.max(child.right - shift, child.left);
            leading.right = Math.max(leading.right - shift, leading.left);
        }
    }

    @Override
    public final float getItemSpacing(RecyclerView.LayoutParams layoutParams) {
        return layoutParams.rightMargin + layoutParams.leftMargin;
    }

    @Override
    public final void clampBounds(RectF childBounds, RectF leftBounds, RectF rightBounds) {
        if (leftBounds.right <= rightBounds.left) {
            // Flooring and then stepping back one pixel pulls the right edge in, so 50.7 becomes
            // 49. The left edge is then capped so the rect never inverts.
            childBounds.right = (float) Math.floor(childBounds.right) - 1.0f;
            childBounds.left = Math.min(childBounds.left, childBounds.right);
        }
        if (leftBounds.left >= rightBounds.right) {
            // The mirror case: ceiling plus one pushes the left edge in, so 10.2 becomes 12, and
            // the right edge is raised to match if needed.
            childBounds.left = (float) Math.ceil(childBounds.left) + 1.0f;
            childBounds.right = Math.max(childBounds.left, childBounds.right);
        }
    }

    @Override
    public final void offsetChild(View child, Rect rect, float offsetLeft, float target) {
        // The shift is truncated to int: target 100, rect.left 30 and offsetLeft 20.5 give 49.
        child.offsetLeftAndRight((int) (target - (rect.left + offsetLeft)));
    }

    @Override
    public final int getContainerHeight() {
        RecyclerView.LayoutManager layoutManager = this.manager;
        return layoutManager.o_2 - layoutManager.getPaddingBottom();
    }

    @Override
    public final int getStartOffset() {
        return this.manager.k1() ? 0 : this.manager.n;
    }

    @Override
    public final int getFirstItemOffset() {
        return 0;
    }

    @Override
    public final int getMaxItemSize() {
        return this.manager.n;
    }

    @Override
    public final int getEndOffset() {
        return this.manager.k1() ? this.manager.n : 0;
    }

    @Override
    public final int getPaddingStart() {
        return this.manager.getPaddingTop();
    }

    @Override
    public final void layoutChild(View child, int childLeft, int childRight) {
        int top = this.manager.getPaddingTop();

        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        // The bottom is the top padding plus the child's top and bottom margins plus the value P
        // returns for the child.
        int bottom = RecyclerView.LayoutManager.P(child) + layoutParams.topMargin + layoutParams.bottomMargin + top;
        this.manager.getClass();
        RecyclerView.LayoutManager.c0(child, childLeft, top, childRight, bottom);
    }
}
