package unnamed;

/** A value of the usage statistics report (AvroStatsReporter). */
public enum LeagueKind {
    OTHER,
    CUP,
    DERBY,
    FRIENDLY,
    INTERNATIONAL,
    LEAGUE,
    PLAYOFF
}
