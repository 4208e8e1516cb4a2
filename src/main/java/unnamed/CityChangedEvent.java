package unnamed;

/** Posted when the reader's city for local news changed; local news pages refresh on it. */
public final class CityChangedEvent {
}
