/*
 * Lifecycle-bearing contract that also exposes a non-null saved-state registry.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

import org.jetbrains.annotations.NotNull;

public interface StateRegistryOwner extends HasLifecycle {
   @NotNull
   SavedStateRegistry getSavedStateRegistry();
}
