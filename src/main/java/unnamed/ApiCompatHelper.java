/*
 * Static pass-throughs to RenderNode.resetPivot and WindowInsets.Builder.setSystemGestureInsets,
 * so callers reach these platform methods through one helper class.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class ApiCompatHelper {
    public static void resetRenderNodePivot(RenderNode renderNode) {
        renderNode.resetPivot();
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
