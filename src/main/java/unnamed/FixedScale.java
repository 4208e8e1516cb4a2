package unnamed;

/** Scales every source by the same factor on both axes, whatever the sizes. */
public final class FixedScale implements ScaleStrategy {
    public final float scale;

    public FixedScale(float scale) {
        this.scale = scale;
    }

    @Override
    public long computeScale(long srcSize, long dstSize) {
        return androidx.compose.ui.layout.ScaleFactorKt.ScaleFactor(scale, scale);
    }
}
