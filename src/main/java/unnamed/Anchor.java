package unnamed;

/**
 * What a popup is anchored to.
 */
public final class Anchor {
}
