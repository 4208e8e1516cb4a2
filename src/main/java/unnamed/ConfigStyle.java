package unnamed;

/**
 * The look of a config item (ConfigState.style). Nothing in the tree sets or reads a look yet, so no value is
 * named here.
 */
public enum ConfigStyle {
}
