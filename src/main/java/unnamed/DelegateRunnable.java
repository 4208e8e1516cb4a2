/*
 * Runnable that calls refresh on the held RefreshController each time it runs.
 */
package unnamed;

public final class DelegateRunnable
implements Runnable {
    public final RefreshController target;

    public DelegateRunnable(RefreshController refreshController) {
        this.target = refreshController;
    }

    @Override
    public final void run() {
        this.target.refresh();
    }
}
