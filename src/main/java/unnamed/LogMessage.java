package unnamed;

/** One message of the debug log viewer. */
public class LogMessage {
    public final CharSequence text;

    public LogMessage(CharSequence text) {
        this.text = text;
    }
}
