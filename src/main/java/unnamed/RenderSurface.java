/*
 * Interface only: it lists the drawing, invalidation, text input, pointer and lifetime calls an
 * implementation must provide, with pointers addressed by a long index.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface RenderSurface {

    long computeOffset(long offset, boolean flag);

    void setClipBounds(@NotNull GraphicsLayerScopeImpl graphicsLayer);

    void release();

    void destroy();

    void invalidate();

    void setBackground(long black);

    void draw(@NotNull DrawCommands nativeCanvas, LayerHandle dispatchDraw);

    void bindTextInput(@NotNull DrawCallback view, @NotNull InvalidateCallback session);

    boolean hasPointer(long pointerIndex);

    void removePointer(long pointerIndex);

    void setRenderTarget(@NotNull BoundsRect keyForPoint, boolean inputIntoContent);
}
