package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * The ad client's download queue (DownloadDispatcher): tasks wait in pending until the queue is
 * ready to hand them to the background executor; ready is cleared while it does so.
 */
public final class DownloadQueue {
    @Nullable
    public static DownloadQueue instance;

    @NonNull
    public final LinkedBlockingDeque<DownloadTask> pending = new LinkedBlockingDeque<>();
    @NonNull
    public final ActiveDownloads activeDownloads = new ActiveDownloads();
    public boolean ready = true;
}
