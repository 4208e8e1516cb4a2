/*
 * Sets a RenderNode's bounds in one call. RenderNode is available only on API 29 and later.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtils3 {
    public static void setPosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }
}
