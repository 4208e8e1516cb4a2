package unnamed;

import androidx.annotation.Nullable;

/**
 * An exception that carries an error code and a duration in milliseconds.
 */
public class OperationException extends Exception {

    public final int errorCode;
    public final long timeoutMillis;

    static {
        CollectionUtils.listOf(0, 1, 2, 3, 4);
        ArrayUtils.create(5);
    }

    /**
     * Message and cause may be null; the error code and millisecond duration are stored without
     * any check.
     */
    public OperationException(
            @Nullable String message,
            @Nullable Throwable cause,
            int errorCode,
            long timeoutMillis) {
        super(message, cause);
        this.errorCode = errorCode;
        this.timeoutMillis = timeoutMillis;
    }
}
