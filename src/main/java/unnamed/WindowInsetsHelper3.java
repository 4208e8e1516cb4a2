/*
 * Static wrappers that create an empty WindowInsets.Builder and set the camera distance of a
 * RenderNode. Both are framework APIs added in API level 29.
 */
package unnamed;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class WindowInsetsHelper3 {

  public static WindowInsets.Builder newInsetsBuilder() {
    return new WindowInsets.Builder();
  }

  public static void setCameraDistance(RenderNode node, float distance) {
    node.setCameraDistance(distance);
  }
}
