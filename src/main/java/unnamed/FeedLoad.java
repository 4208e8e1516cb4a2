package unnamed;

import androidx.annotation.NonNull;

/** A load of the news feed list: what kind it was and, once over, how it ended. */
public final class FeedLoad {
    private FeedLoad() {
    }

    /** Whether the load replaced the list or appended a page to it. */
    public enum Type {
        Refresh,
        AppendMore
    }

    public enum Status {
        SUCCESS,
        FAILURE;

        public boolean isSuccessful() {
            return this == SUCCESS;
        }
    }

    /** Posted when a feed load ends: its status, how many items it brought and its type. */
    public static final class Result {
        @NonNull
        public final Status status;
        public final int count;
        @NonNull
        public final Type type;

        public Result(@NonNull Status status, int count, @NonNull Type type) {
            this.status = status;
            this.count = count;
            this.type = type;
        }
    }
}
