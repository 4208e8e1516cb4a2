package unnamed;

/**
 * Base of the trackers.
 */
public abstract class TrackerBase {
}
