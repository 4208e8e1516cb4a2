/*
 * Sets a value of the matching type T for a Compose semantics property key.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedSetter {
    <T> void set(@NotNull androidx.compose.ui.semantics.SemanticsPropertyKey<T> key, T value);
}
