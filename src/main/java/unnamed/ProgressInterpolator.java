/*
 * Identity interpolator that also sets the owner's overlay alpha to each animation fraction, so
 * the overlay fades in step with the animation.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class ProgressInterpolator implements Interpolator {
    public final ProgressView owner;

    public ProgressInterpolator(ProgressView owner) {
        this.owner = owner;
    }

    @Override
    public final float getInterpolation(float f) {
        this.owner.setOverlayAlpha(f);
        return f;
    }
}
