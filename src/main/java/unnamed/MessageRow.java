package unnamed;

/** A debug log viewer row; a click on it opens its message (ClickDispatcher4 kind 2). */
public class MessageRow {
    /** The message the row shows; null for a row without one. */
    public LogMessage message;
}
