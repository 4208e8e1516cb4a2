package unnamed;

/** Event: a news stream loaded. */
public final class StreamLoaded {
    public final String stream;
    public final NewsStreams.Type streamType;
    public final boolean firstLoad;

    public StreamLoaded(String stream, NewsStreams.Type streamType, boolean firstLoad) {
        this.stream = stream;
        this.streamType = streamType;
        this.firstLoad = firstLoad;
    }
}
