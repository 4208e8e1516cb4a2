package unnamed;

/**
 * An option record of a list field message.
 */
public final class OptionRecord {
}
