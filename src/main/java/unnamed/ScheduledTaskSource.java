package unnamed;

/**
 * Where scheduled tasks come from.
 */
public final class ScheduledTaskSource {
    /** A task a scheduler worker runs. */
    public interface Task extends Runnable {
    }

    private ScheduledTaskSource() {
    }
}
