package unnamed;

/** Why an ad load failed, as an ad load task tells its listener. */
public enum AdLoadError {
    INTERNAL_ERROR,
    /** An ad was loaded, but the request did not take it. */
    NO_SUITABLE_AD
}
