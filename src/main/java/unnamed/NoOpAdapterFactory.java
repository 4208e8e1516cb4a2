/*
 * Serializer holder whose shared factory returns null for every type, annotation set and config.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

public final class NoOpAdapterFactory<T> extends JsonSerializerHolder<T> {
    public static final JsonSerializerHolder.Factory jsonSerializerHolderFactory = new JsonSerializerHolder.Factory() {
        @Override
        public final JsonSerializerHolder<?> create(Type type, Set<? extends Annotation> set, JsonConfig config) {
            // The result is null for every input.
            return null;
        }
    };
}
