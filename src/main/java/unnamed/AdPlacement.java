package unnamed;

/**
 * The card style an ad is laid out in. The ordinals are relied on (CAROUSEL_RELATED 1,
 * CAROUSEL_TOP_NEWS 2).
 */
public enum AdPlacement {
    NORMAL,
    CAROUSEL_RELATED,
    CAROUSEL_TOP_NEWS
}
