/*
 * Blends two matrices element by element on each animation frame and writes the blend into the
 * shared MatrixAnimator's matrix. It pushes the result through the zoom controller when a listener
 * is given, then copies it into the helper's imageMatrix.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public final class MatrixAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
    public final MatrixAnimationHelper.MatrixAnimator state;
    public final Matrix startMatrix;
    public final Matrix endMatrix;
    public final ImageZoomController.MatrixUpdater listener;

    public MatrixAnimatorListener(ImageZoomController.MatrixUpdater listener, MatrixAnimationHelper.MatrixAnimator state,
            Matrix startMatrix, Matrix endMatrix)
    {
        this.state = state;
        this.startMatrix = startMatrix;
        this.endMatrix = endMatrix;
        this.listener = listener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        MatrixAnimationHelper.MatrixAnimator state = this.state;
        float fraction = valueAnimator.getAnimatedFraction();
        float[] startValues = state.startValues;
        // The value arrays belong to state and are refilled each frame, so nothing is allocated
        // per frame; Matrix.getValues needs at least nine slots.
        startMatrix.getValues(startValues);
        float[] endValues = state.endValues;
        endMatrix.getValues(endValues);
        for (int i = 0; i < startValues.length; i++)
        {
            // Linear blend: at fraction 0.25, start 1 and end 3 give 0.75 × 1 + 0.25 × 3 = 1.5.
            float scaledEnd = endValues[i] * fraction;
            startValues[i] = (1.0F - fraction) * startValues[i] + scaledEnd;
        }
        Matrix current = state.matrix;
        current.setValues(startValues);
        ImageZoomController.MatrixUpdater listener = this.listener;
        if (listener != null)
        {
            ImageZoomController.applyMatrix(listener.zoomController, current);
        }
        state.helper.imageMatrix.set(current);
    }
}
