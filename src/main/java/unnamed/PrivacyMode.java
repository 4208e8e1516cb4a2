package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum PrivacyMode {
    NORMAL,
    PRIVATE,
    SPECIAL_CONTENT
}
