package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum FacebookShortcutStatus {
    NOT_ADDED,
    ADDED,
    REMOVED,
    LEGACY_USER
}
