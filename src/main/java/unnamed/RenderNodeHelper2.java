/*
 * Stateless singleton, reached through INSTANCE, for setting the render effect of a platform
 * RenderNode; applyRenderNode does not read its options argument.
 */
package unnamed;

import android.graphics.RenderNode;

import org.jetbrains.annotations.NotNull;

public final class RenderNodeHelper2 {
    @NotNull
    public static final RenderNodeHelper2 INSTANCE = new RenderNodeHelper2();

    /**
     * Clears any render effect on the node.
     */
    public final void applyRenderNode(@NotNull RenderNode node, androidx.compose.ui.graphics.RenderEffect options) {
        node.setRenderEffect(null);
    }
}
