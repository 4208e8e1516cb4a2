package unnamed;

/** A record of the usage statistics report (AvroStatsReporter). */
public final class MatchSessionRecord extends StatsRecord {
}
