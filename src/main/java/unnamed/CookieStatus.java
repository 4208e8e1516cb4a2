package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum CookieStatus {
    NOT_READY
}
