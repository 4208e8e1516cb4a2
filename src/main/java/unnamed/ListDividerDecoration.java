package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Draws divider between child views of a {@link ViewGroup}. To configure where to draw dividers,
 * the client needs to set the "tag" of the {@link View} child views as a {@link
 * ViewIds#viewgroup_divider_before} or {@link ViewIds#viewgroup_divider_after} attribute.
 */
public final class ListDividerDecoration {
    public final ViewGroup parent;
    public final int dividerHeight;
    public final Paint paint;

    public ListDividerDecoration(ViewGroup container, int color, int height) {
        parent = container;
        // A ListView would otherwise draw its own dividers in addition to these.
        if (parent instanceof ListView) {
            ((ListView) parent).setDivider(null);
        }
        dividerHeight = height;
        paint = new Paint();
        paint.setColor(color);
    }

    /**
     * A divider goes below child i only when child i has divider_after set to TRUE and child i+1
     * has divider_before set to TRUE. The last child never gets one. Tags must be Boolean, or the
     * cast throws ClassCastException.
     */
    public void drawDividers(Canvas canvas) {
        int childCount = parent.getChildCount();
        // Dividers span the canvas width minus the parent's left and right padding.
        int leftCutOutX = parent.getPaddingLeft();
        int rightCutOutX = parent.getPaddingRight();
        // We want divider lineWidth to be exact so shrink it on both top and
        // bottom. If lineHeight value is odd then the extra space should lie after
        // the line.
        int dividerTopHeight = dividerHeight / 2;
        // With height 5: top is 2 and bottom is 3, so the rectangle runs from bottom-2 to
        // bottom+3, exactly 5px.
        int dividerBottomHeight = dividerTopHeight + dividerHeight % 2;
        for (int i = 0; i != childCount; ++i) {
            View child = parent.getChildAt(i);
            View next = (i+1 < childCount) ? parent.getChildAt(i+1) : null;
            Object afterTag = child.getTag(ViewIds.viewgroup_divider_after);
            boolean drawAfterCurrent = afterTag != null ? (Boolean) afterTag : false;
            if (drawAfterCurrent && next != null) {
                Object beforeTag = next.getTag(ViewIds.viewgroup_divider_before);
                boolean drawBeforeNext = beforeTag != null ? (Boolean) beforeTag : false;
                if (drawBeforeNext) {
                    int dividerY = child.getBottom();
                    canvas.drawRect(
                            leftCutOutX, dividerY-dividerTopHeight,
                            canvas.getWidth() - rightCutOutX, dividerY+dividerBottomHeight,
                            paint);
                }
            }
        }
    }

    /**
     * Creates a new {@link ListDividerDecoration} if a dividerColor or
     * A dividerHeight is provided.
     *
     *
     * @param container of the child views
     * @param context used to get the styled attributes
     * @param attrs used to get the styled attributes
     * @return a new {@link ListDividerDecoration} if the style set the divider color or height,
     *     {@code null} otherwise
     */
    public static ListDividerDecoration fromAttributes(
            ViewGroup container, Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.ViewGroupDividers);
        try {
            if (array.hasValue(StyleableIds.ViewGroupDividers_dividerColor)
                    || array.hasValue(StyleableIds.ViewGroupDividers_dividerHeight)) {
                // If only one attribute is set, color defaults to black and height defaults to 2
                // pixels.
                return new ListDividerDecoration(
                        container,
                        array.getColor(
                                StyleableIds.ViewGroupDividers_dividerColor, Color.BLACK),
                        array.getDimensionPixelSize(StyleableIds.ViewGroupDividers_dividerHeight, 2));
            } else {
                return null;
            }
        } finally {
            // Recycled in finally so the TypedArray is released on both return paths and on
            // exceptions.
            array.recycle();
        }
    }
}
