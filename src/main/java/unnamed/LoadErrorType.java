package unnamed;

/**
 * Why a load failed: the page errors a WebView reports, and the feed's own empty and offline cases.
 */
public enum LoadErrorType {
    IO,
    CONNECTION_FAILED,
    REDIRECT_LOOP,
    HOST_LOOKUP,
    FAILED_SSL_HANDSHAKE,
    EMPTY_ERROR,
    NO_NETWORK_ERROR
}
