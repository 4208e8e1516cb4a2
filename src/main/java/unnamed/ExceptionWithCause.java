/*
 * A media3 ParserException subclass that passes message, cause, malformed flag and data type
 * unchanged to the parent.
 */
package unnamed;

public final class ExceptionWithCause extends androidx.media3.common.ParserException {
    public ExceptionWithCause(String message, RuntimeException cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }
}
