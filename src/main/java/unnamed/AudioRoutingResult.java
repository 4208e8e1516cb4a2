package unnamed;

/**
 * An HTTP response with its converted body.
 */
public final class AudioRoutingResult<T> {

    public final okhttp3.Response rawResponse;
    public final T body;

    public AudioRoutingResult(okhttp3.Response rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }
}
