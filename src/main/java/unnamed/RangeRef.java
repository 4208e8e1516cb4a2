package unnamed;

/**
 * Category of a logged referrer or install message.
 */
public enum RangeRef {
    DEFAULT,
    INSTALL
}
