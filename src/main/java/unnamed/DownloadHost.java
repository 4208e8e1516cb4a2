package unnamed;

import androidx.annotation.NonNull;

/**
 * Something that downloads content through its loader, a download at a time in the loader's queue
 * (ActionRunnable9's default kind queues one).
 */
public abstract class DownloadHost {
    @NonNull
    public final JsonResponseHandler loader;

    protected DownloadHost(@NonNull JsonResponseHandler loader) {
        this.loader = loader;
    }
}
