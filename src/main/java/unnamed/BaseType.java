package unnamed;

/**
 * Base of the states a loaded model goes through (loading, loaded, empty, failed).
 */
public abstract class BaseType {
}
