package unnamed;

/**
 * The outcome of a feed refresh or load: failed, succeeded without new items, or succeeded with
 * new items.
 */
public enum RefreshResult {
    FAILURE(false, false),
    SUCCESS_WITH_NONE_ITEMS(true, false),
    SUCCESS_WITH_NEW_ITEMS(true, true);

    public final boolean success;
    public final boolean hasNewItems;

    RefreshResult(boolean success, boolean hasNewItems) {
        this.success = success;
        this.hasNewItems = hasNewItems;
    }

    public static RefreshResult of(boolean success, boolean hasNewItems) {
        if (!success) {
            return FAILURE;
        }
        return hasNewItems ? SUCCESS_WITH_NEW_ITEMS : SUCCESS_WITH_NONE_ITEMS;
    }

    public static RefreshResult create(boolean success, boolean hasNewItems) {
        return of(success, hasNewItems);
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean succeeded() {
        return success;
    }

    /** Whether the refresh brought new items. */
    public Boolean getData() {
        return hasNewItems;
    }
}
