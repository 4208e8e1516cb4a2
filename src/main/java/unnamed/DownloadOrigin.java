package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum DownloadOrigin {
    PAGE,
    NEWS,
    MEDIA_PLAYER
}
