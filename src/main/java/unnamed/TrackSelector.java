package unnamed;

/**
 * A player's track selector, which its users (ConfigHolder, SharedInstances) only create and keep: media3's own
 * TrackSelector is abstract and is made through a subclass.
 */
public final class TrackSelector {
}
