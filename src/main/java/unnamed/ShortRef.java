package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum ShortRef {
    STARTED,
    COMPLETED,
    FAILED
}
