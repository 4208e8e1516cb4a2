/*
 * Static helpers that create a platform RenderNode named "Compose" and set its vertical scale.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtils {

    public static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }

    public static void setScaleY(RenderNode node, float scaleY) {
        node.setScaleY(scaleY);
    }
}
