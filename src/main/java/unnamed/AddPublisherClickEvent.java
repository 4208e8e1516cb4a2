package unnamed;

/** Posted when the reader taps the "add publishers" entry of the publishers bar. */
public final class AddPublisherClickEvent {
}
