package unnamed;

/**
 * A type argument of a serializer.
 */
public final class TypeArgument<T> {
}
