package unnamed;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

public final class WidgetOptimizer {
    public static final boolean[] flags = new boolean[3];

    public static final boolean hasFlag(int value, int mask) {
        return (value & mask) == mask;
    }

    /**
     * Resolves a child's match-parent dimensions directly against its container's size
     * in each direction where the container does not wrap its content.
     */
    public static void applyMatchParentConstraints(ConstraintWidgetContainer container, LinearSystem system,
            ConstraintWidget widget) {
        // Both directions start at -1 and become 2 only where the match-parent resolution below
        // applies.
        widget.mHorizontalResolution = -1;
        widget.mVerticalResolution = -1;
        ConstraintWidget.DimensionBehaviour horizontalDimension = container.mListDimensionBehaviors[0];
        ConstraintWidget.DimensionBehaviour verticalDimension = container.mListDimensionBehaviors[1];
        ConstraintWidget.DimensionBehaviour horizontalDimBehaviour = widget.mListDimensionBehaviors[0];
        ConstraintWidget.DimensionBehaviour verticalDimBehaviour = widget.mListDimensionBehaviors[1];
        // Nothing is resolved here for a direction in which the container wraps its content.
        if (horizontalDimension != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            boolean optimizeHorizontalMatchParent =
                    horizontalDimBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
            if (optimizeHorizontalMatchParent) {
                int left = widget.mLeft.mMargin;
                // For example, with a left margin of 10, a container width of 300 and a right
                // margin of 20, the span is 10 to 280 and the width becomes 270.
                int right = container.getWidth() - widget.mRight.mMargin;
                // createObjectVariable also makes the variable the anchor's solver variable.
                SolverVariable leftVariable = system.createObjectVariable(widget.mLeft);
                SolverVariable rightVariable = system.createObjectVariable(widget.mRight);
                system.addEquality(leftVariable, left);
                system.addEquality(rightVariable, right);
                widget.mHorizontalResolution = 2;
                widget.setX(left);
                // setWidth raises the width to the minimum width when smaller, so it never ends
                // below it.
                widget.setWidth(right - left);
            }
        }
        if (verticalDimension != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
            boolean optimizeVerticalMatchParent =
                    verticalDimBehaviour == ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
            if (optimizeVerticalMatchParent) {
                int top = widget.mTop.mMargin;
                int bottom = container.getHeight() - widget.mBottom.mMargin;
                SolverVariable topVariable = system.createObjectVariable(widget.mTop);
                SolverVariable bottomVariable = system.createObjectVariable(widget.mBottom);
                system.addEquality(topVariable, top);
                system.addEquality(bottomVariable, bottom);
                // The baseline variable is pinned at top plus the baseline distance when that
                // distance is positive or the widget is gone (8).
                if (widget.getBaselineDistance() > 0 || widget.getVisibility() == ConstraintWidget.GONE) {
                    SolverVariable baselineVariable = system.createObjectVariable(widget.mBaseline);
                    system.addEquality(baselineVariable, top + widget.getBaselineDistance());
                }
                widget.mVerticalResolution = 2;
                widget.setY(top);
                // The height is raised to the minimum height in the same way as the width.
                widget.setHeight(bottom - top);
            }
        }
    }
}
