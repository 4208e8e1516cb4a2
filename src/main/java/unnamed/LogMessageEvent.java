package unnamed;

/** Event: a message for the diagnostics log. */
public final class LogMessageEvent {
    public final LogSource source;
    public final String message;

    public LogMessageEvent(LogSource source, String message) {
        this.source = source;
        this.message = message;
    }
}
