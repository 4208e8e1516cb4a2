/*
 * A layer that draws nothing and always reports empty bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class EmptyDrawable extends BaseLayer {
    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // The parent call still runs first, and its result is then overwritten with an empty
        // rectangle at the origin.
        super.getBounds(outBounds, parentMatrix, applyParents);
        outBounds.set(0, 0, 0, 0);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // no-op
    }

    public EmptyDrawable(LottieDrawable drawable, LayerModel layerModel) {
        super(drawable, layerModel);
    }
}
