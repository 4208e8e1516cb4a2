/*
 * A stateless singleton that frees the display list a RenderNode has recorded.
 */
package unnamed;

import android.graphics.RenderNode;

import org.jetbrains.annotations.NotNull;

public final class RenderNodeDiscarder {
  @NotNull
  public static final RenderNodeDiscarder INSTANCE = new RenderNodeDiscarder();

  public final void discard(@NotNull RenderNode node) {
    node.discardDisplayList();
  }
}
