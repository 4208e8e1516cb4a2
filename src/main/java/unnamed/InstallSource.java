package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum InstallSource {
    NEW_INSTALL,
    UPGRADE
}
