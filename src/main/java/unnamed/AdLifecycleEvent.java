package unnamed;

/** Event: a step in the life of an ad. */
public final class AdLifecycleEvent {
    public enum Category {
        FEED,
        INTERSTITIAL
    }

    public enum Format {
        NATIVE,
        BANNER,
        VIDEO,
        BIG_CARD,
        SMALL_CARD
    }

    public enum Action {
        REQUESTED,
        LOADED,
        FAILED,
        CLICKED
    }

    public final Category category;
    public final boolean isView;
    public final Format format;
    public final Action action;
    public final String error;

    public AdLifecycleEvent(Category category, boolean isView, Format format, Action action, String error) {
        this.category = category;
        this.isView = isView;
        this.format = format;
        this.action = action;
        this.error = error;
    }
}
