package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum LocationSource {
    GPS,
    NETWORK,
    IP
}
