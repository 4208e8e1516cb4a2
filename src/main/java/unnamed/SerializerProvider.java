/*
 * Supplies a kotlinx KSerializer for T, chosen from the given type argument.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public interface SerializerProvider<T> {
    KSerializer<T> serializer(@NotNull TypeArgument<Object> argType);
}
