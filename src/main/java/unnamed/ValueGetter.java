/*
 * Typed property reference that is also a one-argument function from a receiver T to the property
 * value V, and exposes its getter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public interface ValueGetter<T, V> extends KProperty<V>, Function1<T, V> {
    @NotNull
    KProperty.Getter<V> getGetter();

    V get(T t);
}
