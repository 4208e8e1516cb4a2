/*
 * Scales a source down uniformly to fit the destination, but never enlarges it.
 */
package unnamed;

public final class ScaleInside implements ScaleStrategy {
    @Override
    public final long computeScale(long srcSize, long dstSize) {
        long scale;
        // A source no larger in either dimension keeps scale 1. So 50×50 into 100×100 stays 1,
        // while 200×100 into 100×100 gives 0.5.
        if (Sizes.width(srcSize) <= Sizes.width(dstSize) && Sizes.height(srcSize) <= Sizes.height(dstSize)) {
            scale = androidx.compose.ui.layout.ScaleFactorKt.ScaleFactor(1.0f, 1.0f);
        } else {
            float min = Math.min(Sizes.width(dstSize) / Sizes.width(srcSize), Sizes.height(dstSize) / Sizes.height(srcSize));
            scale = androidx.compose.ui.layout.ScaleFactorKt.ScaleFactor(min, min);
        }
        return scale;
    }
}
