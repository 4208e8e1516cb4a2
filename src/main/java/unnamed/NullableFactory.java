/*
 * A provider that wraps each given value in a ProvidedEntry, passing a flag that is true exactly
 * when the value is null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class NullableFactory<T> extends ProvidableLocal<T> {
    public NullableFactory(Function0 function0) {
        super(function0);
    }

    @Override
    @NotNull
    public final ProvidedEntry<T> create(T t) {
        return new ProvidedEntry<>(this, t, t == null, null, false);
    }
}
