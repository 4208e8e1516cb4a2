/*
 * Strategy for deriving a scale factor from source and destination sizes, with shared instances in
 * Scales.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ScaleStrategy {
    public static final class Scales {
        @NotNull
        public static final ScaleFit FIT = new ScaleFit();
        @NotNull
        public static final ScaleInside INSIDE = new ScaleInside();
        @NotNull
        public static final FixedScale NONE = new FixedScale(0);
    }

    /**
     * Both sizes and the result are packed long values.
     */
    long computeScale(long srcSize, long dstSize);
}
