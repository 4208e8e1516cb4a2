package unnamed;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Each method forwards to the platform View method of the same name; only visibility goes through
 * ViewVisibilityHelper, which takes its arguments as visibility first, then view.
 */
public final class TransitionViewUtils extends ViewUtilsBase {
    @Override
    public final float getTransitionAlpha(@NonNull View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(@NonNull View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setTransitionVisibility(@NonNull View view, int visibility) {
        ViewVisibilityHelper.setTransitionVisibility(visibility, view);
    }

    @Override
    public final void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
