/*
 * Single-method callback that receives each non-null model event.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@InterfaceMarker
public interface ModelEventListener {
   void onEvent(@NotNull ModelEvent event);
}
