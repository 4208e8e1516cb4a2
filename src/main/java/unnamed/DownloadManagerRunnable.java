package unnamed;

import androidx.annotation.NonNull;

/**
 * Runs a video download manager step on the main thread. Kind 2: the network changed, so the
 * active downloads are started again on the new connection; kind 1: the same check, not caused by
 * a network event.
 */
public final class DownloadManagerRunnable implements Runnable {
    public final VideoDownloadManager manager;
    public final int kind;

    public DownloadManagerRunnable(@NonNull VideoDownloadManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            manager.onNetworkChanged(true);
        } else if (kind == 1) {
            manager.onNetworkChanged(false);
        }
    }
}
