package unnamed;

import android.graphics.Rect;

/**
 * Bounds backed by one Rect. getRect returns that same object, not a copy.
 */
public final class RectBounds2 extends TransitionBase.Bounds {
    public final Rect rect;

    public RectBounds2(Rect rect) {
        this.rect = rect;
    }

    @Override
    public final Rect getRect() {
        return this.rect;
    }
}
