package unnamed;

import android.view.View.MeasureSpec;

/**
 * Sizes itself to its first child plus a fixed base, and centres that child. Children after the
 * first are ignored.
 */
public final class WrapContentConstraintLayout extends ConstraintWidgetLayout {

	@Override
	public final void onLayoutBounds(int widthMode, int widthSize, int heightMode, int heightSize) {
		final int prevWidth = measuredWidth + measuredHeight;
		final int prevHeight = paddingStart + paddingTop;
		int maxWidth = prevWidth;
		int maxHeight = prevHeight;
		// For example, a base of 10, a child 100 wide and a minWidth of 50 give maxWidth 110.
		// AT_MOST 80 then yields 80, UNSPECIFIED yields 110, and EXACTLY keeps the given size.
		if (childCount > 0) {
			final LayoutWidget child = children[0];
			maxWidth += child.getWidth();
			maxHeight += child.getHeight();
		}
		maxWidth = Math.max(minWidth, maxWidth);
		maxHeight = Math.max(minHeight, maxHeight);
		if (widthMode != MeasureSpec.EXACTLY) {
			if (widthMode == MeasureSpec.AT_MOST) {
				widthSize = Math.min(maxWidth, widthSize);
			} else if (widthMode == MeasureSpec.UNSPECIFIED) {
				widthSize = maxWidth;
			} else {
				// Any unrecognised mode collapses the size to 0.
				widthSize = 0;
			}
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			if (heightMode == MeasureSpec.AT_MOST) {
				heightSize = Math.min(maxHeight, heightSize);
			} else if (heightMode == MeasureSpec.UNSPECIFIED) {
				heightSize = maxHeight;
			} else {
				heightSize = 0;
			}
		}
		lastWidth = widthSize;
		lastHeight = heightSize;
		setWidth(widthSize);
		setHeight(heightSize);
		needsLayout = childCount > 0;
	}

	@Override
	public final void onLayout(SolverSystem system, boolean optimizedMeasure) {
		super.onLayout(system, optimizedMeasure);
		if (childCount > 0) {
			final LayoutWidget child = children[0];
			// Anchors are reset and rebuilt on every layout. Biases of 0.5 centre the child on
			// both axes.
			child.resetAnchors();
			child.verticalBias = 0.5f;
			child.horizontalBias = 0.5f;
			child.connect(WidgetAnchor.Type.LEFT, this, WidgetAnchor.Type.LEFT, 0);
			child.connect(WidgetAnchor.Type.RIGHT, this, WidgetAnchor.Type.RIGHT, 0);
			child.connect(WidgetAnchor.Type.TOP, this, WidgetAnchor.Type.TOP, 0);
			child.connect(WidgetAnchor.Type.BOTTOM, this, WidgetAnchor.Type.BOTTOM, 0);
		}
	}
}
