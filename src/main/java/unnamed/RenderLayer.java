/*
 * Contract for a drawable layer: it draws onto a canvas under a parent matrix and an alpha, and it
 * computes its bounds into a given rectangle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface RenderLayer extends ItemNode {

    public abstract void draw(Canvas canvas, Matrix parentMatrix, int alpha);

    public abstract void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);
}
