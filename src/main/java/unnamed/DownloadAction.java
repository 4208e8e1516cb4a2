package unnamed;

/**
 * A step of the video downloads run on the main thread. Kind 1: the cellular setting changed, so the
 * manager re-checks its running downloads against the current network.
 */
public final class DownloadAction implements Runnable, Consumer2 {
    public final Object target;
    public final int kind;

    public DownloadAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((VideoDownloadManager) target).onNetworkChanged(false);
        }
    }

    @Override
    public void accept(Object value) {
        run();
    }
}
