package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum BookmarksBarMode {
    LINKS,
    FOLDERS
}
