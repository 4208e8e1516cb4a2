package unnamed;

import androidx.annotation.NonNull;

/** Posted when the offline download run reaches a new state (done, failed, canceled, ...). */
public final class DownloadStateEvent {
    @NonNull
    public final DownloadManager2.State state;

    public DownloadStateEvent(@NonNull DownloadManager2.State state) {
        this.state = state;
    }
}
