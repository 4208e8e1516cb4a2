package unnamed;

/**
 * Implemented by objects that can report and change whether they are currently active.
 */
public interface Activatable {
    boolean isActive();

    void setActive(boolean active);
}
