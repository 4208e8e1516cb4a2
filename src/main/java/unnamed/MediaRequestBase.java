package unnamed;

/**
 * The kind of a media request (MediaRequest), which its user only implements: no member is called on it.
 */
public interface MediaRequestBase {
}
