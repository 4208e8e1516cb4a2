/*
 * Shared singleton whose one method drops a RenderNode's recorded drawing commands through
 * discardDisplayList.
 */
package unnamed;

import android.graphics.RenderNode;

import org.jetbrains.annotations.NotNull;

public final class DisplayListDestroyer {
    @NotNull
    public static final DisplayListDestroyer INSTANCE = new DisplayListDestroyer();

    public final void destroyDisplayList(@NotNull RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
