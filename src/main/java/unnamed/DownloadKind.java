package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum DownloadKind {
    VIDEO,
    AUDIO,
    IMAGE,
    DOCUMENT,
    OTHER
}
