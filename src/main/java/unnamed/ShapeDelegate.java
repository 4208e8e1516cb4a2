/*
 * Declares, with no implementation, the operations a drawable layer must provide. These cover
 * integer bounds and position, and transform properties such as pivot, scale, translation,
 * rotation, camera distance and a full matrix. They also cover shadow colors and elevation, alpha,
 * clipping flags, and recording, checking, drawing and discarding a display list.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;

import org.jetbrains.annotations.NotNull;

public interface ShapeDelegate {
    public abstract void setAmbientShadowColor(int color);

    public abstract int getLeft();

    public abstract void setPivotX(float pivotX);

    public abstract void setPivotY(float pivotY);

    public abstract void setOutline(Outline outline);

    public abstract void setSpotShadowColor(int color);

    public abstract int getTop();

    public abstract void setClipToBounds(boolean clipToBounds);

    public abstract void setCompositingStrategy(int strategy);

    public abstract float getElevation();

    public abstract void setAlpha(float alpha);

    public abstract void setScaleX(float scaleX);

    public abstract float getAlpha();

    public abstract void setScaleY(float scaleY);

    public abstract void setTranslationX(float translationX);

    public abstract void setTranslationY(float translationY);

    public abstract void discardDisplayList();

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract void setElevation(float elevation);

    public abstract void setRotationX(float rotationX);

    public abstract void setRotationY(float rotationY);

    public abstract void setRotationZ(float rotationZ);

    public abstract void reset();

    public abstract void offsetLeftAndRight(int offset);

    public abstract boolean getClipToBounds();

    public abstract void draw(@NotNull Canvas canvas);

    public abstract int getRight();

    public abstract void setClipToOutline(boolean clipToOutline);

    public abstract boolean setBounds(int i, int i1, int i2, int i3);

    public abstract void setCameraDistance(float distance);

    public abstract void offsetTopAndBottom(int offset);

    public abstract boolean getClipToOutline();

    public abstract boolean hasDisplayList();

    public abstract int getBottom();

    public abstract void record(@NotNull LazyStateHolder lazyStateHolder, Bounds bounds, @NotNull DrawListener drawListener);

    public abstract boolean hasOverlappingRendering();

    public abstract void setTransform(@NotNull Matrix matrix);
}
