package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted while articles are downloaded for offline reading: the download's status and, once it
 * ended (COMPLETED, PARTIAL, STOPPED), how many articles were saved.
 */
public final class OfflineDownloadEvent {
    public enum Status {
        STARTED,
        COMPLETED,
        PARTIAL,
        STOPPED
    }

    @NonNull
    public final Status status;
    public final int count;

    public OfflineDownloadEvent(@NonNull Status status, int count) {
        this.status = status;
        this.count = count;
    }
}
