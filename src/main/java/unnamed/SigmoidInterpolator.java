/*
 * Eases with a rational warp set by factor, then an odd curve x / (x² + 1) mirrored about 0.5;
 * inputs 0 and 1 map to 0 and 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class SigmoidInterpolator implements Interpolator
{

    public final float factor;

    public SigmoidInterpolator() {
        this.factor = 0.7f;
    }

    public SigmoidInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public final float getInterpolation(float input) {
        // With the default 0.7, input 0.5 gives 0.35 / 0.5 = 0.7, then 0.4, then 0.4 / 1.16 ≈
        // 0.345, so the output is about 0.845.
        float newInput = factor * input / ((factor * 2f) * input - factor - input + 1);
        newInput = (newInput - 0.5f) * 2.0f;
        float sign = newInput < 0 ? -1 : 1;
        float abs = Math.abs(newInput);
        newInput = abs / (abs * abs + 1.0f);
        return newInput / 0.5f * sign * 0.5f + 0.5f;
    }
}
