package unnamed;

/**
 * A button of a button configuration.
 */
public final class ButtonInfo {
}
