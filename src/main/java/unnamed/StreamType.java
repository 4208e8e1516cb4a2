package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum StreamType {
    TRENDING,
    INTEREST,
    PERSONAL_SOURCE,
    SPORTS,
    LIVE,
    VOTE,
    QUATTRO
}
