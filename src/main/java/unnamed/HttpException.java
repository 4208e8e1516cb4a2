package unnamed;

/**
 * A response whose status is not a success.
 */
public final class HttpException extends RuntimeException {

    public final AudioRoutingResult<?> response;

    public HttpException(AudioRoutingResult<?> response) {
        super("HTTP " + response.rawResponse.code() + " " + response.rawResponse.message());
        this.response = response;
    }
}
