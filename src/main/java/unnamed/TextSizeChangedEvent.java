package unnamed;

/** Posted when the user changed the text size of web pages. */
public final class TextSizeChangedEvent {
}
