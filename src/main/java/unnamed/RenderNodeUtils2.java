/*
 * Static pass-throughs that move a RenderNode vertically by translation or shift it sideways by an
 * offset.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeUtils2 {
    public static void setTranslationY(RenderNode node, float translationY) {
        node.setTranslationY(translationY);
    }

    public static void offsetLeftAndRight(RenderNode node, int offset) {
        node.offsetLeftAndRight(offset);
    }
}
