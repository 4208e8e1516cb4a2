package unnamed;

/** A record of the usage statistics report (AvroStatsReporter). */
public final class FlushRecord extends StatsRecord {
    /** The timings of each start of the app. */
    public final RecordBase.ListView<Object> startupTimings() {
        return listField(20);
    }
}
