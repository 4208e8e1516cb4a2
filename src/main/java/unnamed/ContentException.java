package unnamed;

/**
 * Only the three DecoderException constructors: message, message with cause, and cause alone.
 */
public final class ContentException extends androidx.media3.decoder.DecoderException {
    public ContentException(String message) {
        super(message);
    }

    public ContentException(String message, Throwable cause) {
        super(message, cause);
    }

    public ContentException(Throwable cause) {
        super(cause);
    }
}
