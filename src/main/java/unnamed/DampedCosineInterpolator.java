/*
 * Eases progress x as 1 − e^(−10x)·cos(10x). It is 0 at x = 0, overshoots to about 1.043 at x =
 * π/10, then settles near 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float x) {
        final double scale = 0.1;
        final double omega = 10;
        return (float) (1 - Math.pow(Math.E, -x / scale) * Math.cos(omega * x));
    }
}
