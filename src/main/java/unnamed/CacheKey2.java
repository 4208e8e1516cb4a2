package unnamed;

/**
 * A pooled lookup key: GroupedLinkedMap calls release() once the key is no longer needed, so the
 * key goes back to the pool it was taken from.
 */
public interface CacheKey2 {
    void release();
}
