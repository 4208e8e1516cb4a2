package unnamed;

/**
 * The id of the controller of a copy button.
 */
public final class CopyControllerId {
}
