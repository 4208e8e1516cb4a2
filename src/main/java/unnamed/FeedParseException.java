/*
 * A FeedException subtype, built with or without a message.
 */
package unnamed;

public final class FeedParseException extends FeedException {

    public FeedParseException() {
    }

    public FeedParseException(String message) {
        super(message);
    }
}
