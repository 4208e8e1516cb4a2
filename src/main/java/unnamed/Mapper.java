package unnamed;

/**
 * Maps one value to another (CollectionUtils2.mapAll and mapNonNull).
 */
public interface Mapper<T, R> {
    R apply(T item);
}
