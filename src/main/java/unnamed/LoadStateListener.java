/*
 * Relays load status changes to a presenter, calling its onLoaded only for the LOADED state.
 */
package unnamed;

public final class LoadStateListener implements LoadStatusSource.Listener {
    public final LoadingPresenter presenter;

    public LoadStateListener(LoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onLoadStateChanged(LoadStatusSource.LoadState loadstate) {
        if (loadstate == LoadStatusSource.LoadState.LOADED) {
            this.presenter.onLoaded();
        } else {
            this.presenter.getClass();
        }
    }
}
