package unnamed;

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
        widget.o = -1;
        widget.p = -1;
        ConstraintWidget.a horizontalDimension = container.U[0];
        ConstraintWidget.a verticalDimension = container.U[1];

        ConstraintWidget.a horizontalDimBehaviour = widget.U[0];
        ConstraintWidget.a verticalDimBehaviour = widget.U[1];

        // Nothing is resolved here for a direction in which the container wraps its content.
        if (horizontalDimension != ConstraintWidget.a.WRAP_CONTENT) {
            boolean optimizeHorizontalMatchParent =
                    horizontalDimBehaviour == ConstraintWidget.a.MATCH_PARENT;
            if (optimizeHorizontalMatchParent) {
                int left = widget.J.g;
                // For example, with J.g of 10, container.u() of 300 and L.g of 20, the span is 10
                // to 280 and W becomes 270.
                int right = container.u() - widget.L.g;
                widget.J.i = system.k(widget.J);
                widget.L.i = system.k(widget.L);
                system.d(widget.J.i, left);
                system.d(widget.L.i, right);
                widget.o = 2;
                widget.a0 = left;
                widget.W = right - left;
                // W is raised to d0 when smaller, so it never ends below d0.
                if (widget.W < widget.d0) {
                    widget.W = widget.d0;
                }
            }
        }
        if (verticalDimension != ConstraintWidget.a.WRAP_CONTENT) {
            boolean optimizeVerticalMatchParent =
                    verticalDimBehaviour == ConstraintWidget.a.MATCH_PARENT;
            if (optimizeVerticalMatchParent) {
                int top = widget.K.g;
                int bottom = container.o() - widget.M.g;
                widget.K.i = system.k(widget.K);
                widget.M.i = system.k(widget.M);
                system.d(widget.K.i, top);
                system.d(widget.M.i, bottom);
                // An extra N variable is pinned at top plus c0 when c0 is positive or i0 equals 8.
                if (widget.c0 > 0 || widget.i0 == 8) {
                    widget.N.i = system.k(widget.N);
                    system.d(widget.N.i, top + widget.c0);
                }
                widget.p = 2;
                widget.b0 = top;
                widget.X = bottom - top;
                // X is raised to e0 in the same way as W.
                if (widget.X < widget.e0) {
                    widget.X = widget.e0;
                }
            }
        }
    }
}
