package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.unit.ConstraintsKt;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

/**
 * A node which sizes its content to [ratio] times the incoming maximum width and height.
 *
 * The width keeps the incoming range when it is unbounded or [orientation] is Vertical;
 * the height keeps the incoming range when it is unbounded or [orientation] is Horizontal.
 */
public final class AspectRatioNode extends androidx.compose.ui.Modifier.Node implements MeasureModifier {
    @NotNull
    public Orientation orientation;
    public float ratio;

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull MeasureScope measure, @NotNull Measurable measurable, long constraints) {
        int minWidth = 0;
        int maxWidth = 0;
        // An unbounded axis has no maximum to scale, so its range passes through unchanged.
        if ((!Constraints.hasBoundedWidth(constraints)) || this.orientation == Orientation.Vertical) {
            minWidth = Constraints.minWidth(constraints);
            maxWidth = Constraints.maxWidth(constraints);
        } else {
            // minWidth briefly holds the incoming maximum. Example: max 400 and ratio 0.5 give
            // 200, which is clamped to the incoming range and used as both bounds, so the width is
            // exact.
            minWidth = Constraints.maxWidth(constraints);
            minWidth = RangesKt.coerceIn(Math.round((this.ratio * minWidth)),
                    Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
            maxWidth = minWidth;
        }

        int minHeight = 0;
        int maxHeight = 0;
        if ((!Constraints.hasBoundedHeight(constraints)) || this.orientation == Orientation.Horizontal) {
            minHeight = Constraints.minHeight(constraints);
            maxHeight = Constraints.maxHeight(constraints);
        } else {
            // Same as width. Example: max 300 and ratio 1.5 give 450, which is clamped down to
            // 300.
            minHeight = Constraints.maxHeight(constraints);
            minHeight = RangesKt.coerceIn(Math.round((this.ratio * minHeight)),
                    Constraints.minHeight(constraints), Constraints.maxHeight(constraints));
            maxHeight = minHeight;
        }

        long childConstraints = ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight);
        Placeable placeable = measurable.measure(childConstraints);
        return MultiListener.layout(measure, placeable.width, placeable.height, new ConfigApplier(placeable));
    }
}
