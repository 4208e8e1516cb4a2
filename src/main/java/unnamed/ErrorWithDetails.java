/*
 * An event that passes "error" and its message to CollectionEvent, keeping the message, returned
 * by getMessage, alongside an extra detail string.
 */
package unnamed;

public final class ErrorWithDetails extends CollectionEvent {
    public final String message;
    public final String detail;

    public ErrorWithDetails(String message, String detail) {
        super("error", message);
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
