package unnamed;

/** A request for the reader's publisher preferences, whose answer PublisherPreferenceCallback reads. */
public final class PublisherRequest {
}
