/*
 * Layout modifier node that gives its child a minimum width and height. Each minimum applies only
 * when it is not NaN and the incoming minimum on that axis is 0. It is then rounded to pixels,
 * capped at the incoming maximum and kept at or above 0.
 */
package unnamed;

import androidx.compose.ui.unit.ConstraintsKt;

import org.jetbrains.annotations.NotNull;

public final class SizeModifierNode extends androidx.compose.ui.Modifier.Node implements MeasureModifier {
    public float minWidth;

    public float minHeight;

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull MeasureScope measureScope, @NotNull Measurable measurable, long constraints) {
        int width;
        // Example: if minWidth rounds to 300 px and the incoming constraints are 0 to 200, width
        // becomes 200; a nonzero incoming minimum is kept and minWidth is ignored.
        if (FloatMath.areEqual(minWidth, Float.NaN) || Constraints.minWidth(constraints) != 0) {
            width = Constraints.minWidth(constraints);
        } else {
            width = AdSdkInitializer.roundToPx(measureScope, minWidth);
            int widthLimit = Constraints.maxWidth(constraints);
            if (width > widthLimit) {
                width = widthLimit;
            }
            if (width < 0) {
                width = 0;
            }
        }
        int maxWidth = Constraints.maxWidth(constraints);
        int height = 0;
        if (FloatMath.areEqual(minHeight, Float.NaN) || Constraints.minHeight(constraints) != 0) {
            height = Constraints.minHeight(constraints);
        } else {
            int measuredHeight = AdSdkInitializer.roundToPx(measureScope, minHeight);
            int heightLimit = Constraints.maxHeight(constraints);
            if (measuredHeight > heightLimit) {
                measuredHeight = heightLimit;
            }
            if (measuredHeight >= 0) {
                height = measuredHeight;
            }
        }
        // The child may grow up to the incoming maxima; the node takes the child's measured size
        // and places it through ConfigApplier.
        Placeable placeable = measurable.measure(ConstraintsKt.Constraints(width, maxWidth, height, Constraints.maxHeight(constraints)));
        return MultiListener.layout(measureScope, placeable.width, placeable.height, new ConfigApplier(placeable));
    }
}
