package unnamed;

/**
 * Why an ad load failed: no ad fitted the request, or the ad kept in persistent storage could not
 * be used.
 */
public enum AdError2 {
	NO_SUITABLE_AD,
	PERSISTENT_STORAGE_EMPTY,
	PERSISTENT_STORAGE_EXPIRED,
	PERSISTENT_STORAGE_PARSING_ERROR,
	PERSISTENT_STORAGE_INTERNAL_ERROR
}
