package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum StartPageStyle {
    LIGHT,
    DARK
}
