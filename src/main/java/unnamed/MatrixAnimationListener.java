package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ends a matrix animation on its end matrix, also when it was cancelled midway.
 */
public final class MatrixAnimationListener extends AnimatorListenerAdapter {
    @Nullable
    private final MatrixAnimationHelper.ImageMatrixAdapter updater;
    @NonNull
    private final MatrixAnimationHelper.MatrixAnimator animator;
    @NonNull
    private final Matrix end;

    public MatrixAnimationListener(@Nullable MatrixAnimationHelper.ImageMatrixAdapter updater,
            @NonNull MatrixAnimationHelper.MatrixAnimator animator, @NonNull Matrix start, @NonNull Matrix end) {
        this.updater = updater;
        this.animator = animator;
        this.end = new Matrix(end);
    }

    @Override
    public final void onAnimationEnd(@NonNull Animator animation) {
        animator.matrix.set(end);
        if (updater != null) {
            updater.onMatrixUpdate(animator.matrix);
        }
    }
}
