/*
 * Static helper that sets a RenderNode's horizontal scale factor.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void setNodeScaleX(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }
}
