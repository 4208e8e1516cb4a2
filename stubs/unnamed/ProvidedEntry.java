// Stand-in for Compose's ProvidedValue, whose constructor is Kotlin-internal.
package unnamed;

import androidx.compose.runtime.SnapshotMutationPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A value given to a composition local for the composition below: explicitNull when null is given on purpose. */
public final class ProvidedEntry<T> {
    @NotNull
    public final ProvidableLocal<T> local;
    public final T value;
    public final boolean explicitNull;
    @Nullable
    public final SnapshotMutationPolicy<T> mutationPolicy;
    public final boolean isDynamic;

    public ProvidedEntry(@NotNull ProvidableLocal<T> local, T value, boolean explicitNull,
            @Nullable SnapshotMutationPolicy<T> mutationPolicy, boolean isDynamic) {
        this.local = local;
        this.value = value;
        this.explicitNull = explicitNull;
        this.mutationPolicy = mutationPolicy;
        this.isDynamic = isDynamic;
    }
}
