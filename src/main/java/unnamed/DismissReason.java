package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum DismissReason {
    CLOSED,
    BACK_PRESSED,
    OUTSIDE_TOUCH
}
