/*
 * Lays out children as a column and reads the top arrangement and start alignment from static
 * holders instead of instance fields, so it keeps no state of its own. measure unpacks the
 * incoming constraints and passes the children, together with this policy, to
 * MeasureHolder.layout. The other members fill in the policy's interfaces: process turns sizes
 * into positions, getTimestamp builds constraints from main-axis and cross-axis bounds,
 * createBuffer wraps the placement step in a ColumnPlacementFunction, and getWidth and getHeight
 * read a placeable's size.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ColumnMeasurePolicy implements MeasurePolicy, AudioProcessor {
    public ColumnMeasurePolicy() {
        Arrangements.TopArrangement top = Arrangements.top;
    }

    @Override
    public final void process(int totalSize, @NotNull int[] sizes, @NotNull int[] outPositions, @NotNull MeasureScope scope) {
        Arrangements.TopArrangement top = Arrangements.top;
        Arrangements.arrange(sizes, outPositions, false);
    }

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull MeasureScope scope, @NotNull List<? extends Measurable> list, long constraints) {
        // The packed constraints are split into their four bounds, and the child array starts
        // empty with one slot per measurable for MeasureHolder.layout to fill.
        int iMinWidth = Constraints.minWidth(constraints);
        int iMaxWidth = Constraints.maxWidth(constraints);
        int iMinHeight = Constraints.minHeight(constraints);
        int iMaxHeight = Constraints.maxHeight(constraints);
        Arrangements.TopArrangement top = Arrangements.top;
        List<? extends Measurable> list2 = list;
        return MeasureHolder.layout(this, iMinWidth, iMaxWidth, iMinHeight, iMaxHeight, scope.roundToPx(0), scope, list2, new Placeable[list2.size()], list2.size());
    }

    @Override
    @NotNull
    public final MeasureResult createBuffer(@NotNull Placeable[] placeables, @NotNull MeasureScope scope, @NotNull int[] positions, int mainAxisSize, int crossAxisSize) {
        return MultiListener.loadAd(scope, crossAxisSize, mainAxisSize, new ColumnPlacementFunction(placeables, this, crossAxisSize, scope, positions));
    }

    @Override
    public final int getWidth(@NotNull Placeable placeable) {
        return placeable.width;
    }

    @Override
    public final int getHeight(@NotNull Placeable placeable) {
        return placeable.height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        ColumnMeasurePolicy columnMeasurePolicy = obj instanceof ColumnMeasurePolicy ? (ColumnMeasurePolicy) obj : null;
        if (columnMeasurePolicy == null) {
            return false;
        }
        // The result depends only on static values and never on either instance's fields, which
        // keeps it consistent with hashCode, also built from static values.
        return Arrangements.verticalArrangement.equals(Arrangements.verticalArrangement) && Alignments.INSTANCE.start.equals(Alignments.INSTANCE.start);
    }

    @Override
    public final long getTimestamp(int mainAxisMin, int mainAxisMax, int crossAxisMax, boolean prioritize) {
        ColumnMeasurePolicy columnMeasurePolicy = ColumnHolder.kind;
        // Without prioritize, the main-axis bounds pass through unchanged, with 0 and crossAxisMax
        // as the first two arguments. Otherwise bounded main values are capped at 262142. For
        // mainAxisMin 10 and mainAxisMax 500, clampSize receives 500; an unbounded max makes it
        // receive the capped min instead.
        if (!prioritize) {
            return AppLog.createConstraints(0, crossAxisMax, mainAxisMin, mainAxisMax);
        }
        int iMin = Math.min(mainAxisMin, 262142);
        int iMin2 = mainAxisMax == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.min(mainAxisMax, 262142);
        int iClampSize = AppLog.clampSize(iMin2 == Integer.MAX_VALUE ? iMin : iMin2);
        return AppLog.createConstraints(Math.min(iClampSize, 0), crossAxisMax == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.min(iClampSize, crossAxisMax), iMin, iMin2);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(-1.0f) + Arrangements.verticalArrangement.hashCode() * 31;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ColumnMeasurePolicy(verticalArrangement=" + Arrangements.verticalArrangement + ", horizontalAlignment=" + Alignments.INSTANCE.start + ')';
    }
}
