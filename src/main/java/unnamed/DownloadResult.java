package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum DownloadResult {
    COMPLETED,
    FAILED,
    CANCELLED
}
