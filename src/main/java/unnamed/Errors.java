package unnamed;

/**
 * Error types.
 */
public final class Errors {
    /** An error's code and message. */
    public static final class ErrorDetail {
        public final int code;
        public final String message;

        public ErrorDetail(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
