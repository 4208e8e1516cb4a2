package unnamed;

/**
 * An entry of a button row in a button configuration.
 */
public final class ButtonEntry {
}
