package unnamed;

/**
 * A posted task whose kind selects what it finishes on its target.
 * Kind 7 (OfflineCategoryFragment): once the filled progress bar has been shown for a moment, the
 * download progress is reset.
 */
public final class FinishDownloadTask implements Runnable {
    public final Object target;
    public final int kind;

    public FinishDownloadTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((OfflineCategoryFragment) target).resetDownloadProgress();
        }
    }
}
