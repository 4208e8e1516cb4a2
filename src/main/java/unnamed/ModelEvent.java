package unnamed;

/**
 * An event a model posts to its listeners.
 */
public interface ModelEvent {
}
