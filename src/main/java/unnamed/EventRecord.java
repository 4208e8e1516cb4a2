package unnamed;

/**
 * An event record of a list field message.
 */
public final class EventRecord {
}
