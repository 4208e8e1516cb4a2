// Stand-in for Compose's ProvidableCompositionLocal, whose provided-value factory (defaultProvidedValue$runtime_release)
// is Kotlin-internal and name-mangled.
package unnamed;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/** A composition local that a provider can give a value; where none does, its default factory makes one. */
public abstract class ProvidableLocal<T> {
    @NotNull
    public final Function0 defaultFactory;

    public ProvidableLocal(@NotNull Function0 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    /** The entry that provides the value to the composition below. */
    @NotNull
    public abstract ProvidedEntry<T> create(T value);
}
