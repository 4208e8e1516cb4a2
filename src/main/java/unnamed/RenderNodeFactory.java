package unnamed;

import android.graphics.RenderNode;

/**
 * Each call creates a new RenderNode named "graphicsLayer". RenderNode is public only from API 29.
 */
public final class RenderNodeFactory {
    public static RenderNode create() {
            return new RenderNode("graphicsLayer");
    }
}
