package unnamed;

/**
 * An ad placed on a football page.
 */
public final class AdItem {
}
