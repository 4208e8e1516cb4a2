package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum DownloadLocation {
    INTERNAL,
    EXTERNAL,
    SD_CARD
}
