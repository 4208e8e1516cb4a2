/*
 * Lets a component be given a Material ShapeAppearanceModel through a single setter.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapeAppearanceModel;

public interface ShapeAware {
    public abstract void setShapeAppearanceModel(@NonNull ShapeAppearanceModel model);
}
