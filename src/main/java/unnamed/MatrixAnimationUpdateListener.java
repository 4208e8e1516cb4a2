package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Moves a matrix animation one frame: blends the start and end matrices by the animated fraction
 * and hands the blend to the updater.
 */
public final class MatrixAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    @Nullable
    private final MatrixAnimationHelper.ImageMatrixAdapter updater;
    @NonNull
    private final MatrixAnimationHelper.MatrixAnimator animator;

    public MatrixAnimationUpdateListener(@Nullable MatrixAnimationHelper.ImageMatrixAdapter updater,
            @NonNull MatrixAnimationHelper.MatrixAnimator animator, @NonNull Matrix start, @NonNull Matrix end) {
        this.updater = updater;
        this.animator = animator;
        start.getValues(animator.startValues);
        end.getValues(animator.endValues);
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        float[] values = new float[9];
        for (int i = 0; i < 9; i++) {
            values[i] = animator.startValues[i] + (animator.endValues[i] - animator.startValues[i]) * fraction;
        }
        animator.matrix.setValues(values);
        if (updater != null) {
            updater.onMatrixUpdate(animator.matrix);
        }
    }
}
