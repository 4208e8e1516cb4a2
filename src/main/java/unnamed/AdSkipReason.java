package unnamed;

/**
 * Why no splash ad was shown.
 */
public enum AdSkipReason {
	/** The main UI was active too recently. */
	RECENTLY_ACTIVE,
	/** No ad is available for the slot. */
	NOT_AVAILABLE,
	/** An ad is on its way but not loaded yet. */
	NOT_READY
}
