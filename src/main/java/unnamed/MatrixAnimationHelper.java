/*
 * Keeps reusable matrices and scratch value arrays together with one animator that moves an image
 * between a start and an end matrix. animateMatrix sets the duration, replaces any earlier
 * listeners with new ones built from the two matrices and an optional updater, then starts the
 * animation. getImageBounds works out the drawable's placed rectangle from imageMatrix, so its
 * result reflects whatever was last written into that matrix.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MatrixAnimationHelper {
    public final @NonNull Matrix imageMatrix;
    public final @NonNull Matrix targetMatrix;
    public final @NonNull Matrix tempMatrix;
    public final @NonNull Matrix savedMatrix;
    /**
     * Each array has nine entries, the length Matrix.getValues fills; getImageBounds overwrites
     * matrixValues on every call.
     */
    public final @NonNull float[] matrixValues;
    public final @NonNull float[] tempValues;
    public final @NonNull MatrixAnimator animator;

    public interface ImageMatrixAdapter {
        void onMatrixUpdate(Matrix newMatrix);
    }

    public final class MatrixAnimator extends ValueAnimator {
        public final float[] startValues;
        public final float[] endValues;
        public final Matrix matrix;
        /** The helper whose image matrix this animator drives. */
        public final MatrixAnimationHelper helper = MatrixAnimationHelper.this;

        public MatrixAnimator() {
            this.startValues = new float[9];
            this.endValues = new float[9];
            this.matrix = new Matrix();

            // The animated value always runs from 0 to 1; only the duration and the listeners
            // change from one call to the next.
            setFloatValues(0.0f, 1.0f);
        }

        public final void animateMatrix(@NonNull final Matrix startMatrix, @NonNull final Matrix endMatrix, int duration, final @Nullable ImageZoomController.MatrixUpdater updater) {
            setDuration(duration);

            // Listeners are cleared first, so a second call does not leave the previous
            // animation's start, end and updater still attached.
            removeAllUpdateListeners();
            addUpdateListener(new MatrixAnimatorListener(updater, this, startMatrix, endMatrix));

            removeAllListeners();
            addListener(new MatrixAnimatorListener2(updater, this, startMatrix, endMatrix));

            start();
        }
    }

    public MatrixAnimationHelper() {
        imageMatrix = new Matrix();
        targetMatrix = new Matrix();
        tempMatrix = new Matrix();
        savedMatrix = new Matrix();
        matrixValues = new float[9];
        tempValues = new float[9];
        animator = new MatrixAnimator();
    }

    // Bounds of the drawable as placed by the image matrix.
    public final @NonNull Rect getImageBounds(@NonNull ImageView imageView) {
        if (imageView.getDrawable() == null) {
            return new Rect();
        }
        final Rect rect = new Rect();
        Matrix matrix = this.imageMatrix;
        final float[] values = matrixValues;
        matrix.getValues(values);
        rect.left = (int) values[Matrix.MTRANS_X];
        rect.top = (int) values[Matrix.MTRANS_Y];
        // Only the scale and translation entries are read: with scale 2, translation 10 and a
        // minimum width of 100, left is 10 and right is 210.
        rect.right = (int) (values[Matrix.MSCALE_X] * imageView.getDrawable().getMinimumWidth()) + rect.left;
        rect.bottom = (int) (values[Matrix.MSCALE_Y] * imageView.getDrawable().getMinimumHeight() + rect.top);
        return rect;
    }
}
