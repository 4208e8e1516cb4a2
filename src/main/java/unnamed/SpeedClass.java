package unnamed;

/**
 * The speed of the active network. The order is read by ordinal (AdConfigLoader).
 */
public enum SpeedClass {
    UNDETERMINED,
    SLOW,
    MEDIUM,
    FAST
}
