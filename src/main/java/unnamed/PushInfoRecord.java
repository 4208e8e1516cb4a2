package unnamed;

/** A record of the usage statistics report: push notifications; counts per push category. */
public final class PushInfoRecord extends StatsRecord {
    public final RecordBase.MapView<Object> categories() {
        return mapField(20);
    }
}
