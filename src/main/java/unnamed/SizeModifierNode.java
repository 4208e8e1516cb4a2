package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the child a minimum size in dp, but only where the incoming constraints set no minimum of
 * their own. NaN means no minimum.
 */
public final class SizeModifierNode extends androidx.compose.ui.Modifier.Node implements MeasureModifier {
    public float minWidth;

    public float minHeight;

    @Override
    @NotNull
    public final LayoutResult measure(@NotNull ModifierMeasureScope measureScope, @NotNull MeasurableItem measurable, long constraints) {
        int width;
        // A nonzero incoming minimum, or a NaN minWidth, keeps the constraint's own minimum.
        if (FloatMath.areEqual(minWidth, Float.NaN) || LayoutConstraints.getMinWidth(constraints) != 0) {
            width = LayoutConstraints.getMinWidth(constraints);
        } else {
            width = AdSdkInitializer.dpToPxRounded(measureScope, minWidth);
            int widthLimit = LayoutConstraints.getMaxWidth(constraints);
            // The result is clamped into 0..max. For example, 120 px against a max of 100 becomes
            // 100.
            if (width > widthLimit) {
                width = widthLimit;
            }
            if (width < 0) {
                width = 0;
            }
        }
        int maxWidth = LayoutConstraints.getMaxWidth(constraints);
        int height = 0;
        if (FloatMath.areEqual(minHeight, Float.NaN) || LayoutConstraints.getMinHeight(constraints) != 0) {
            height = LayoutConstraints.getMinHeight(constraints);
        } else {
            int measuredHeight = AdSdkInitializer.dpToPxRounded(measureScope, minHeight);
            int heightLimit = LayoutConstraints.getMaxHeight(constraints);
            if (measuredHeight > heightLimit) {
                measuredHeight = heightLimit;
            }
            // A negative value leaves height at 0, which matches the width clamp.
            if (measuredHeight >= 0) {
                height = measuredHeight;
            }
        }
        // Only the minimums change; the incoming maximums pass through.
        PlacedItem placeable = measurable.measure(AppLog.createConstraints(width, maxWidth, height, LayoutConstraints.getMaxHeight(constraints)));
        return MultiListener.layout(measureScope, placeable.width, placeable.height, new ConfigApplier(placeable));
    }
}
