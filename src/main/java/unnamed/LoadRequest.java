package unnamed;

/** What a loader is asked to continue loading for: the current playback position. */
public final class LoadRequest {
    /** The playback position, in microseconds. */
    public final long positionUs;

    public LoadRequest(long positionUs) {
        this.positionUs = positionUs;
    }
}
