package unnamed;

/** A record of the usage statistics report (AvroStatsReporter). */
public final class ClickRecord extends StatsRecord {
    /** Each switch to or from the desktop site. */
    public final RecordBase.ListView<Object> desktopModeSwitches() {
        return listField(31);
    }

    /** Each font download. */
    public final RecordBase.ListView<Object> fontEvents() {
        return listField(32);
    }

    /** Each answer to an ad popup. */
    public final RecordBase.ListView<Object> adEvents() {
        return listField(33);
    }
}
