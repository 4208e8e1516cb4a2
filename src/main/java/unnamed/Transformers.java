package unnamed;

/**
 * Shared resource transformers: IDENTITY hands the resource on unchanged (used where the source
 * type already is the wanted type).
 */
public final class Transformers {
    public static final ResourceTransformer<Object, Object> IDENTITY = (resource, options) -> resource;

    private Transformers() {
    }
}
