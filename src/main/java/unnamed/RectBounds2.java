package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.transition.Transition;

/**
 * Bounds backed by one Rect. onGetEpicenter returns that same object, not a copy.
 */
public final class RectBounds2 extends Transition.EpicenterCallback {
    public final Rect rect;

    public RectBounds2(Rect rect) {
        this.rect = rect;
    }

    @Override
    public final Rect onGetEpicenter(@NonNull Transition transition) {
        return this.rect;
    }
}
