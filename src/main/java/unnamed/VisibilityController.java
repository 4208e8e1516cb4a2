package unnamed;

/**
 * Something shown that is turned on once its host is ready (TaskRunnable7 kind 1 posts the
 * activation).
 */
public interface VisibilityController {
    void setActive(boolean active);
}
