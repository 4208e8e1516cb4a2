/*
 * Keeps an image zoom matrix in step with a matrix animation at its start and end. When the
 * animation starts, it pushes the start matrix to the zoom controller. When it ends, it sends the
 * end matrix to the image matrix adapter. In both cases it then copies that matrix into the
 * helper's stored image matrix. Cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Matrix;

public final class MatrixAnimatorListener2 implements Animator.AnimatorListener {
    public final MatrixAnimationHelper.MatrixAnimator parent;
    public final ImageZoomController.MatrixUpdater callback;
    public final Matrix endMatrix;
    public final Matrix startMatrix;

    public MatrixAnimatorListener2(ImageZoomController.MatrixUpdater callback,
            MatrixAnimationHelper.MatrixAnimator parent, Matrix startMatrix,
            Matrix endMatrix) {
        this.parent = parent;
        this.callback = callback;
        this.startMatrix = startMatrix;
        this.endMatrix = endMatrix;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Matrix matrix = endMatrix;
        ImageZoomController.MatrixUpdater cb = callback;
        // The callback may be null. Even then, the stored matrix below is still updated.
        if (cb != null) {
            ((MatrixAnimationHelper.ImageMatrixAdapter) cb).onMatrixUpdate(matrix);
        }
        // `set` copies the values, so the helper keeps no reference to `endMatrix`.
        parent.helper.imageMatrix.set(matrix);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {

    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Matrix matrix = startMatrix;
        ImageZoomController.MatrixUpdater cb = callback;
        if (cb != null) {
            // At start, the matrix goes through the zoom controller. At end, it goes through the
            // adapter cast instead.
            ImageZoomController.applyMatrix(cb.zoomController, matrix);
        }
        parent.helper.imageMatrix.set(matrix);
    }
}
