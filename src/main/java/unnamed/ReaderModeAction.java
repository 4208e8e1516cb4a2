package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum ReaderModeAction {
    ENTERED,
    EXITED,
    FAILED
}
