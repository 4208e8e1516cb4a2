/*
 * Error type carrying an error code and a detail message, both passed to its base class.
 */
package unnamed;

public final class TextPairException extends ErrorBase {
    public TextPairException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
