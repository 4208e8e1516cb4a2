package unnamed;

import androidx.annotation.NonNull;

/**
 * Implemented by objects whose shape appearance can be replaced.
 */
public interface ShapeAware {
    public abstract void setShapeAppearanceModel(@NonNull ShapeAppearance model);
}
