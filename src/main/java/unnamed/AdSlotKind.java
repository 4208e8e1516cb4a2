package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum AdSlotKind {
    BANNER,
    NATIVE,
    INTERSTITIAL,
    VIDEO
}
