package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/** Starts again every download that was still pending when the app last stopped. */
public final class DownloadResumer implements Runnable {
    @NonNull
    public final VideoDownloadManager manager;
    public final int kind;

    public DownloadResumer(@NonNull VideoDownloadManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A copy, since a resumed download may leave the pending list while this loop runs.
        for (DownloadRequest request : new ArrayList<>(manager.downloads)) {
            manager.updateDownload(request);
        }
    }
}
