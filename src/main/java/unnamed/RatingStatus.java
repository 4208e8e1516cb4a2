package unnamed;

/**
 * Whether the app may ask the user to rate it, or why not, as the stats report records it.
 */
public enum RatingStatus {
    ELIGIBLE,
    RATED,
    HAS_CRASHED,
    NO_PLAY_STORE,
    US_USER,
    FEW_PAGE_LOADS
}
