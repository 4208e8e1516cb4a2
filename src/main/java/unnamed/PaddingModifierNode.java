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
        // Each side is converted to pixels on its own and the results are summed.
        int horizontal = AdSdkInitializer.dpToPxRounded(measure, startDp) + AdSdkInitializer.dpToPxRounded(measure, end);
        float topDp = top;
        int vertical = AdSdkInitializer.dpToPxRounded(measure, topDp) + AdSdkInitializer.dpToPxRounded(measure, bottom);
        Placeable placeable = windowInsets.measure(Measure.offset(-horizontal, -vertical, constraints));
        return MultiListener.layout(measure, Measure.constrainWidth(placeable.width + horizontal, constraints), Measure.constrainHeight(placeable.height + vertical, constraints), new PaddingPlacement(this, placeable, measure));
    }
}
