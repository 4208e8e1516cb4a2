package unnamed;

/** A unit of work that a scheduler runs. */
public interface Task extends Runnable {
}
