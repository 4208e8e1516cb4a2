package unnamed;

/**
 * The progress of a download, with its priority.
 */
public final class DownloadProgress {
    public final int priority;

    public DownloadProgress(int priority) {
        this.priority = priority;
    }
}
