/*
 * A stateless singleton that discards a RenderNode's recorded display list while leaving the node
 * itself usable.
 */
package unnamed;

import android.graphics.RenderNode;

import org.jetbrains.annotations.NotNull;

public final class RenderNodeCleaner {
    @NotNull
    public static final RenderNodeCleaner INSTANCE = new RenderNodeCleaner();

    public final void destroyDisplayList(@NotNull RenderNode renderNode) {
        renderNode.discardDisplayList();
    }
}
