package unnamed;

/**
 * The sport discipline of a SportSource.
 */
public enum SportType {
    FOOTBALL,
    CRICKET
}
