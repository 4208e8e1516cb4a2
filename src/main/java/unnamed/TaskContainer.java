package unnamed;

/** Holds the tasks a worker scheduled, so that they can be disposed together. */
public interface TaskContainer {
    /** False when the container is disposed already; the task is then not run. */
    boolean add(Disposable task);

    /** Forgets a task that finished or failed to start. */
    boolean delete(Disposable task);
}
