package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Holds the JSON serializer of a value of type T.
 */
public class JsonSerializerHolder<T> {

    /** Makes the holder of a type with its annotations, or null where it has none. */
    public interface Factory {
        JsonSerializerHolder<?> create(Type type, Set<? extends Annotation> annotations, JsonConfig config);
    }
}
