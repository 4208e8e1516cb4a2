package unnamed;

/**
 * What a {@link Loader.Listener} still needs from a load: cached data, network data, or a fallback
 * network load; {@link ArticleLoader#computeFlags} ORs the flags of all statuses.
 */
public final class LoadStatus {
    public boolean complete;
    public final BooleanState cacheFlag = new BooleanState(false);
    public final BooleanState networkFlag = new BooleanState(false);
    public final BooleanState fallbackFlag = new BooleanState(false);
}
