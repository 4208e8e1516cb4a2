package unnamed;

/** A record of the usage statistics report: football follows: counts, and per-match stats by match id. */
public final class FollowStats extends StatsRecord {
    public final RecordBase.MapView<Object> matchStats() {
        return mapField(20);
    }
}
