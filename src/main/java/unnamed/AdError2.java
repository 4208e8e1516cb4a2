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
    PERSISTENT_STORAGE_INTERNAL_ERROR;

    /** The error an Adx answer's code names, counted from 1 in this order; any other code is NO_SUITABLE_AD. */
    public static AdError2 fromCode(int code) {
        AdError2[] values = values();
        return code >= 1 && code <= values.length ? values[code - 1] : NO_SUITABLE_AD;
    }
}
