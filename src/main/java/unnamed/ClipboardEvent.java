package unnamed;

/**
 * Posted on the event bus when the clipboard content changes.
 */
public final class ClipboardEvent {
}
