package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum AdEventType {
    CLICK,
    CLICK_CONFIRMED,
    IMPRESSION
}
