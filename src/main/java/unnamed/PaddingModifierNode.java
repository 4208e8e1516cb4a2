/*
 * Measures one child inside padding: the four side values are converted with roundToPx, the child
 * is measured under constraints offset by the negated totals, and the node reports the child's
 * size plus those totals, clamped to the incoming constraints.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.NotNull;

public final class PaddingModifierNode extends Modifier.Node implements MeasureModifier {
    public float start;
    public float top;
    public float end;
    public float bottom;
    public boolean fillWidth;

    @Override
    @NotNull
    public final MeasureResult measure(@NotNull MeasureScope measure, @NotNull Measurable windowInsets, long constraints) {
        float startDp = start;
        int horizontal = AdSdkInitializer.roundToPx(measure, startDp) + AdSdkInitializer.roundToPx(measure, end);
        float topDp = top;
        int vertical = AdSdkInitializer.roundToPx(measure, topDp) + AdSdkInitializer.roundToPx(measure, bottom);
        // Example: if the sides convert to 10, 4, 10 and 4 px, the constraints are offset by -20
        // and -8, and a child measured at 100 by 50 gives a reported size of 120 by 58 before
        // clamping.
        Placeable placeable = windowInsets.measure(Constraints.offset(-horizontal, -vertical, constraints));
        return MultiListener.layout(measure, Constraints.constrainWidth(placeable.width + horizontal, constraints), Constraints.constrainHeight(placeable.height + vertical, constraints), new ProfileUpdateAction(this, placeable, measure));
    }
}
