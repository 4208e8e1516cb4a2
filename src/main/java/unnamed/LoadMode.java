package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum LoadMode {
    AUTOMATIC,
    MINI,
    TURBO,
    WEBVIEW
}
