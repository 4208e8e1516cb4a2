/*
 * measure adds the padding to the first widget's current size, raises the total to the minimum
 * size and then applies the measure spec. addToSolver replaces that widget's constraints with four
 * zero-margin links to this layout's edges and sets a bias of 0.5 on both axes.
 */
package unnamed;

import android.view.View.MeasureSpec;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.VirtualLayout;

/**
 * Sizes itself to its first child plus its padding, and centres that child. Children after the
 * first are ignored.
 */
public final class WrapContentConstraintLayout extends VirtualLayout {

	@Override
	public final void measure(int widthMode, int widthSize, int heightMode, int heightSize) {
		final int prevWidth = getPaddingLeft() + getPaddingRight();
		final int prevHeight = getPaddingTop() + getPaddingBottom();
		int maxWidth = prevWidth;
		int maxHeight = prevHeight;
		// For example, a padding of 10, a child 100 wide and a minWidth of 50 give maxWidth 110.
		// AT_MOST 80 then yields 80, UNSPECIFIED yields 110, and EXACTLY keeps the given size.
		if (mWidgetsCount > 0) {
			final ConstraintWidget child = mWidgets[0];
			// Reads the child's current width and height rather than measuring it here.
			maxWidth += child.getWidth();
			maxHeight += child.getHeight();
		}
		maxWidth = Math.max(getMinWidth(), maxWidth);
		maxHeight = Math.max(getMinHeight(), maxHeight);
		if (widthMode != MeasureSpec.EXACTLY) {
			if (widthMode == MeasureSpec.AT_MOST) {
				widthSize = Math.min(maxWidth, widthSize);
			} else if (widthMode == MeasureSpec.UNSPECIFIED) {
				widthSize = maxWidth;
			} else {
				// A mode other than EXACTLY, AT_MOST or UNSPECIFIED gives 0.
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
		setMeasure(widthSize, heightSize);
		setWidth(widthSize);
		setHeight(heightSize);
		// A solver callback is requested only when there is a child to position.
		needsCallbackFromSolver(mWidgetsCount > 0);
	}

	@Override
	public final void addToSolver(LinearSystem system, boolean optimizedMeasure) {
		super.addToSolver(system, optimizedMeasure);
		if (mWidgetsCount > 0) {
			final ConstraintWidget child = mWidgets[0];
			// The child's earlier constraints are dropped first, so the four links below are its
			// only ones; a bias of 0.5 splits the slack evenly on each side.
			child.resetAllConstraints();
			child.setVerticalBiasPercent(0.5f);
			child.setHorizontalBiasPercent(0.5f);
			child.connect(ConstraintAnchor.Type.LEFT, this, ConstraintAnchor.Type.LEFT, 0);
			child.connect(ConstraintAnchor.Type.RIGHT, this, ConstraintAnchor.Type.RIGHT, 0);
			child.connect(ConstraintAnchor.Type.TOP, this, ConstraintAnchor.Type.TOP, 0);
			child.connect(ConstraintAnchor.Type.BOTTOM, this, ConstraintAnchor.Type.BOTTOM, 0);
		}
	}
}
