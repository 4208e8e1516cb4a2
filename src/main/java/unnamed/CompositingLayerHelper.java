/*
 * Turns on a compositing layer for a RenderNode, passing no paint for it.
 */
package unnamed;

import android.graphics.RenderNode;

public final class CompositingLayerHelper {
   public static void enableCompositingLayer(RenderNode renderNode) {
      renderNode.setUseCompositingLayer(true, null);
   }
}
