package unnamed;

/**
 * A log entry: where it comes from and its message.
 */
public final class LogEntry {
    public final TaggedId source;
    public final String message;

    public LogEntry(TaggedId source, String message) {
        this.source = source;
        this.message = message;
    }
}
