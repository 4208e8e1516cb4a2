package unnamed;

/** What an AbstractSession attaches, detaches, dispatches to and releases. */
public interface SessionTarget {
}
