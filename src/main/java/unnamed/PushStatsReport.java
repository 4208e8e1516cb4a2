package unnamed;

import java.util.ArrayList;

/** Event: counts of push messages by key. */
public final class PushStatsReport {
    /** One count. */
    public static final class Entry {
        public final String key;
        public final long value;

        public Entry(String key, long value) {
            this.key = key;
            this.value = value;
        }
    }

    public final ArrayList<Entry> entries;

    public PushStatsReport(ArrayList<Entry> entries) {
        this.entries = entries;
    }
}
