/*
 * A Compose layout modifier node that insets its child by four-sided padding. It shrinks the
 * incoming constraints by the horizontal and vertical padding in pixels, measures the child, and
 * reports the child's size plus the padding, clamped to the original constraints. Placement is
 * handed to PlacementLambda.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ContentPaddingNode extends androidx.compose.ui.Modifier.Node implements MeasureModifier {
    @NotNull
    public PaddingSpec padding;

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull MeasureScope measure, @NotNull Measurable measurable, long constraints) {
        // Negative padding on any side is rejected, so the insets computed below are never
        // negative.
        if (Float.compare(padding.startPadding(measure.getLayoutDirection()), 0) < 0 || Float.compare(padding.topPadding(), 0) < 0 || Float.compare(padding.endPadding(measure.getLayoutDirection()), 0) < 0 || Float.compare(padding.bottomPadding(), 0) < 0) {
            throw new IllegalArgumentException("Padding must be non-negative");
        }

        // Each side goes through roundToPx on its own before the two values are added.
        int horizontal = AdSdkInitializer.roundToPx(measure, padding.startPadding(measure.getLayoutDirection())) + AdSdkInitializer.roundToPx(measure, padding.endPadding(measure.getLayoutDirection()));
        int vertical = AdSdkInitializer.roundToPx(measure, padding.topPadding()) + AdSdkInitializer.roundToPx(measure, padding.bottomPadding());
        // Offsetting by the negative padding leaves the child only the space inside the padding.
        Placeable placeable = measurable.measure(Constraints.offset(-horizontal, -vertical, constraints));
        return MultiListener.layout(
                measure,
                Constraints.constrainWidth(placeable.width + horizontal, constraints),
                Constraints.constrainHeight(placeable.height + vertical, constraints),
                new PlacementLambda(placeable, measure, this));
    }
}
