/*
 * Scales a source uniformly by the smaller of the two destination-to-source ratios, enlarging or
 * shrinking it to fit.
 */
package unnamed;

public final class ScaleFit implements ScaleStrategy {
    @Override
    public final long computeScale(long srcSize, long dstSize) {
        // A 200×100 source in a 100×100 destination gives min(0.5, 1.0) = 0.5.
        float min = Math.min(Sizes.width(dstSize) / Sizes.width(srcSize), Sizes.height(dstSize) / Sizes.height(srcSize));
        return androidx.compose.ui.layout.ScaleFactorKt.ScaleFactor(min, min);
    }
}
