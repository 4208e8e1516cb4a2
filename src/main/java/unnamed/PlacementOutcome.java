package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum PlacementOutcome {
    FILLED,
    EMPTY,
    ERROR,
    TIMEOUT
}
