package unnamed;

/** A record of the usage statistics report: football use in the session; entry points by name. */
public final class FootballSessionRecord extends StatsRecord {
    public final RecordBase.MapView<Object> entries() {
        return mapField(20);
    }

    /** The matches looked at, in order. */
    public final RecordBase.ListView<Object> matchSessions() {
        return listField(21);
    }
}
