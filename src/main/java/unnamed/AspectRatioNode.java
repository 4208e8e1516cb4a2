package unnamed;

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
            minWidth = Constraints.getMinWidth(constraints);
            maxWidth = Constraints.getMaxWidth(constraints);
        } else {
            // minWidth briefly holds the incoming maximum. Example: max 400 and ratio 0.5 give
            // 200, which is clamped to the incoming range and used as both bounds, so the width is
            // exact.
            minWidth = Constraints.getMaxWidth(constraints);
            minWidth = RangesKt.coerceIn(Math.round((this.ratio * minWidth)),
                    Constraints.getMinWidth(constraints), Constraints.getMaxWidth(constraints));
            maxWidth = minWidth;
        }

        int minHeight = 0;
        int maxHeight = 0;
        if ((!Constraints.hasBoundedHeight(constraints)) || this.orientation == Orientation.Horizontal) {
            minHeight = Constraints.getMinHeight(constraints);
            maxHeight = Constraints.getMaxHeight(constraints);
        } else {
            // Same as width. Example: max 300 and ratio 1.5 give 450, which is clamped down to
            // 300.
            minHeight = Constraints.getMaxHeight(constraints);
            minHeight = RangesKt.coerceIn(Math.round((this.ratio * minHeight)),
                    Constraints.getMinHeight(constraints), Constraints.getMaxHeight(constraints));
            maxHeight = minHeight;
        }

        long childConstraints = ConstraintsUtil.create(minWidth, maxWidth, minHeight, maxHeight);
        Placeable placeable = measurable.measure(childConstraints);
        return MultiListener.layout(measure, placeable.kind, placeable.extent, new PlacementBlock(placeable));
    }
}
