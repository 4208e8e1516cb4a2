package unnamed;

/**
 * Implemented by objects that can report whether they are currently active.
 */
public interface Activatable {
    boolean isActive();
}
