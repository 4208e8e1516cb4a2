package unnamed;

/** A record of the usage statistics report: match push notifications; counters per match. */
public final class MatchPushStats extends StatsRecord {
    public final RecordBase.MapView<Object> matches() {
        return mapField(20);
    }
}
