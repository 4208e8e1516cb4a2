package unnamed;

/** Posted when the reader moved a pinned publisher to another place in the pin list. */
public final class PinOrderChangedEvent {
}
