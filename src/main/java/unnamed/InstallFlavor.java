package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum InstallFlavor {
    NOT_DEFAULT,
    DEFAULT_HTTP,
    DEFAULT_HTTPS,
    DEFAULT_BOTH
}
