package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import androidx.annotation.NonNull;

/**
 * An icon tinted by its state: the accent colour while checked, selected or pressed, grey otherwise.
 */
public final class TintedDrawable extends DrawableWrapper {
    private static final int COLOR_ACTIVE = 0xFF1F6FEB;
    private static final int COLOR_NORMAL = 0xFF808080;

    public TintedDrawable(@NonNull Drawable drawable) {
        super(drawable.mutate());
        applyTint(getState());
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        super.onStateChange(state);
        applyTint(state);
        invalidateSelf();
        return true;
    }

    private void applyTint(int[] state) {
        boolean active = false;
        for (int s : state) {
            if (s == android.R.attr.state_checked || s == android.R.attr.state_selected || s == android.R.attr.state_pressed) {
                active = true;
            }
        }
        setColorFilter(active ? COLOR_ACTIVE : COLOR_NORMAL, PorterDuff.Mode.SRC_IN);
    }
}
