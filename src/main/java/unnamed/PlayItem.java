package unnamed;

/**
 * "play" collection event; {@link #getPath()} identifies the played item.
 */
public final class PlayItem extends CollectionEvent {

    public final String path;

    /**
     * The same path goes to the base event and is returned by getPath.
     */
    public PlayItem(String path) {
        super("play", path);
        this.path = path;
    }

    @Override
    public final String getPath() {
        return path;
    }
}
