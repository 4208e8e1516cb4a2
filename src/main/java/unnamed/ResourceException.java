package unnamed;

/**
 * A resource that could not be prepared.
 */
public class ResourceException extends Exception {
}
