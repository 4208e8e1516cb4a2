package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * A lifecycle holder that also exposes a non-null saved-state registry.
 */
public interface StateRegistryOwner extends HasLifecycle {
   @NotNull
   StateRegistry getSavedStateRegistry();
}
