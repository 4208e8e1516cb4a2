package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum ReaderModeState {
    AUTOMATIC,
    MANUAL,
    DISABLED
}
