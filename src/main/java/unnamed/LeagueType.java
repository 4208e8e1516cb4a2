package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum LeagueType {
    UNKNOWN,
    CUP,
    DERBY,
    FRIENDLY,
    INTERNATIONAL,
    LEAGUE,
    PLAYOFF
}
