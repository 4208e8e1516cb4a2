package unnamed;

/** A handle on a content loader, as DeferredLoadTask reads it. */
public final class LoaderHandle {
    public ContentLoader loader;
}
