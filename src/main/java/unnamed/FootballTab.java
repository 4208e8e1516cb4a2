package unnamed;

/** A value of the usage statistics report (AvroStatsReporter): the football screen tab opened. */
public enum FootballTab {
    MATCHES,
    TEAMS,
    LEAGUES,
    NEWS
}
