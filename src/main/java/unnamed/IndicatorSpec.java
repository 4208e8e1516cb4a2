package unnamed;

import androidx.annotation.NonNull;

/** How a progress indicator looks: the colours its segments take in turn and the gap between them. */
public final class IndicatorSpec {
    @NonNull
    public final int[] indicatorColors;
    public final int gapSize;

    public IndicatorSpec(@NonNull int[] indicatorColors, int gapSize) {
        this.indicatorColors = indicatorColors;
        this.gapSize = gapSize;
    }
}
