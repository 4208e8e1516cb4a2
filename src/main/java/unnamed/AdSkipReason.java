package unnamed;

/**
 * Why an ad was not shown: for the splash, or by an ad type's frequency cap.
 */
public enum AdSkipReason {
    /** The main UI was active too recently. */
    RECENTLY_ACTIVE,
    /** No ad is available for the slot. */
    NOT_AVAILABLE,
    /** An ad is on its way but not loaded yet. */
    NOT_READY,
    /** Fewer user actions than the cap asks for before an ad. */
    CLICK_COUNT_NOT_REACHED,
    /** As many ads as a day allows were shown. */
    DAILY_LIMIT_REACHED,
    /** The last ad was shown within the cap's interval. */
    TOO_SOON
}
