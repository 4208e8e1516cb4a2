package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A DNS-over-HTTPS answer as its JSON form gives it (DownloadJsonHelper.parse): the records of the
 * "Answer" array, each with its record type and data.
 */
public final class Answer {
    @NonNull
    public final List<Record> records;

    public Answer(@NonNull List<Record> records) {
        this.records = records;
    }

    /** One answer record: its type (1 for an IPv4 address, 28 for IPv6, ...) and data. */
    public static final class Record {
        public final int type;
        @Nullable
        public final String data;

        public Record(int type, @Nullable String data) {
            this.type = type;
            this.data = data;
        }
    }
}
