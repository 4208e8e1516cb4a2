/*
 * Final TrackerBase subtype that adds no members of its own.
 */
package unnamed;

public final class BaseTracker extends TrackerBase {
}
