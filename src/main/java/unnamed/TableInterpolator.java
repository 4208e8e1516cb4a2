package unnamed;

import android.view.animation.Interpolator;

/**
 * An interpolator that works on any sample by breaking down time ([0.0, 1.0]) in parts and
 * interpolating between them.
 */
public abstract class TableInterpolator implements Interpolator {
    public final float step;
    public final float[] values;

    public TableInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float time) {
        if (time >= 1f) {
            return 1;
        }
        if (time <= 0f) {
            return 0;
        }
        // Five values give step 0.25; time 0.6 gives i = 2 and partTime 0.4, between values[2] and
        // values[3]. Needs at least two values.
        int i = Math.min((int) ((values.length - 1) * time), values.length - 2);
        float partTime = (time - i * step) / step;
        return values[i] + partTime * (values[i + 1] - values[i]);
    }
}
