package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum PageLoadType {
    NAVIGATION,
    RELOAD,
    BACK_FORWARD
}
