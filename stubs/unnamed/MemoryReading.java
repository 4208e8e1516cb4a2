package unnamed;

import androidx.annotation.NonNull;

/**
 * Stand-in for Firebase Performance's memory reading message, which no registry serves: the heap
 * in use (KB) at a time (microseconds since the epoch).
 */
public final class MemoryReading {
    /** Builds a reading field by field. */
    public static final class Builder {
        private long timestamp;
        private int usedMemoryKb;

        @NonNull
        public final Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @NonNull
        public final Builder setUsedMemoryKb(int usedMemoryKb) {
            this.usedMemoryKb = usedMemoryKb;
            return this;
        }

        @NonNull
        public final MemoryReading build() {
            return new MemoryReading(timestamp, usedMemoryKb);
        }
    }

    public final long timestamp;
    public final int usedMemoryKb;

    private MemoryReading(long timestamp, int usedMemoryKb) {
        this.timestamp = timestamp;
        this.usedMemoryKb = usedMemoryKb;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }
}
