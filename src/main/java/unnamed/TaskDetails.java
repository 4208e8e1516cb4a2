package unnamed;

/**
 * The details of a task.
 */
public class TaskDetails {
}
