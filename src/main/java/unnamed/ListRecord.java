package unnamed;

/**
 * A list record of a list field message.
 */
public final class ListRecord {
}
