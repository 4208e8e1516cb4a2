/*
 * A Compose layout node that places its child so that a given alignment line sits at a requested
 * offset. It does this by adding space before and after the child along the axis the line crosses.
 */
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.HorizontalAlignmentLine;

import org.jetbrains.annotations.NotNull;

public final class OffsetModifier extends androidx.compose.ui.Modifier.Node implements MeasureModifier
{
    @NotNull
    public AlignmentLine alignment;
    public float offsetX;
    public float offsetY;

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull final MeasureScope $this$measure, @NotNull final Measurable measurable, final long n) {
        final AlignmentLine alignment = this.alignment;
        final float n2 = this.offsetX;
        final float n3 = this.offsetY;
        final boolean horizontal = alignment instanceof HorizontalAlignmentLine;
        // The constraints are copied with different arguments for each axis before the child is
        // measured.
        final Placeable placeable = measurable.measure(horizontal ? Constraints.copy(n, 0, 0, 0, 0, 11) : Constraints.copy(n, 0, 0, 0, 0, 14));
        final int g = placeable.get(alignment);
        int n4;
        // Integer.MIN_VALUE from placeable.get means the child has no such line, so the line is
        // taken to be at 0.
        if (g != Integer.MIN_VALUE) {
            n4 = g;
        }
        else {
            n4 = 0;
        }
        // n5 is the child's extent and n6 the maximum allowed along the offset axis: height and
        // max height for a horizontal line, width and max width for a vertical one.
        final int n5 = horizontal ? placeable.height : placeable.width;
        int n6;
        if (horizontal) {
            n6 = Constraints.maxHeight(n);
        }
        else {
            n6 = Constraints.maxWidth(n);
        }
        int t;
        // An offset equal to NaN, as FloatMath.areEqual judges it, counts as 0 pixels.
        if (!FloatMath.areEqual(n2, Float.NaN)) {
            t = AdSdkInitializer.roundToPx($this$measure, n2);
        }
        else {
            t = 0;
        }
        // Space before the child: the offset minus the line position, kept between 0 and the room
        // left. Example: line at 10, child height 40, offsetX 30px, max height 100 gives 30-10=20,
        // within 0..60, so d=20.
        final int d = kotlin.ranges.RangesKt.coerceIn(t - n4, 0, n6 - n5);
        int t2;
        if (!FloatMath.areEqual(n3, Float.NaN)) {
            t2 = AdSdkInitializer.roundToPx($this$measure, n3);
        }
        else {
            t2 = 0;
        }
        // Space after the child: the offset minus the distance from the line to the child's end,
        // capped by the room that d leaves. With the numbers above and offsetY 20px: 20-40+10=-10,
        // so d2=0.
        final int d2 = kotlin.ranges.RangesKt.coerceIn(t2 - n5 + n4, 0, n6 - n5 - d);
        int n7;
        if (horizontal) {
            n7 = placeable.width;
        }
        else {
            n7 = Math.max(placeable.width + d + d2, Constraints.minWidth(n));
        }
        int n8;
        if (horizontal) {
            // The layout grows by both spaces along the axis but never below the minimum
            // constraint. With the example, height = max(40+20+0, minHeight) = 60 when minHeight ≤
            // 60.
            n8 = Math.max(placeable.height + d + d2, Constraints.minHeight(n));
        }
        else {
            n8 = placeable.height;
        }
        // OffsetPlacement gets the computed spaces and the final size so it can place the child.
        return MultiListener.layout($this$measure, n7, n8, new OffsetPlacement(alignment, n2, d, n7, d2, placeable, n8));
    }
}
