// Stand-in for AndroidX transition's ViewUtilsBase.
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;

/** The view operations that transitions use, as a platform level gives them. */
public abstract class ViewUtilsBase {
    public abstract float getTransitionAlpha(@NonNull View view);

    public abstract void setTransitionAlpha(@NonNull View view, float alpha);

    public abstract void setTransitionVisibility(@NonNull View view, int visibility);

    public abstract void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix);

    public abstract void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix);

    public abstract void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom);
}
