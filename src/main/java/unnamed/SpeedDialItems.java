package unnamed;

/** The speed dial rows of the start page feed. */
public final class SpeedDialItems {
    /**
     * The speed dial row shown under the banner above a feed's content: the page's presenter scrolls to
     * it when ALWAYS_SHOW_SPEED_DIAL is on. The feeds that show speed dials subclass it.
     */
    public abstract static class SpeedDialItem extends FeedItem2 {
    }

    private SpeedDialItems() {
    }
}
