package unnamed;

/**
 * Counts what is active: a counting listener adds one at each start and takes one at each stop.
 */
public final class ActiveCounter {
    public int activeCount;
}
