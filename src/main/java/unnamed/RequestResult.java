package unnamed;

/**
 * The image data that a {@link RequestHandler2} loaded, and where it was loaded from.
 */
public final class RequestResult {

    public final okio.Source source;
    public final int loadedFrom;

    public RequestResult(okio.Source source, int loadedFrom) {
        this.source = source;
        this.loadedFrom = loadedFrom;
    }
}
