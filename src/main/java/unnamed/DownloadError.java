package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum DownloadError {
    NETWORK,
    STORAGE,
    SERVER
}
