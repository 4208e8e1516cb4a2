package unnamed;

import android.content.DialogInterface;

/** Clears the presenter's dialog, calls the listener that was set before, then tells the host. */
public final class ChainedDismissListener implements DialogInterface.OnDismissListener {
    public final DialogPresenter presenter;
    public final DialogInterface.OnDismissListener dismissListener;

    public ChainedDismissListener(DialogPresenter presenter, DialogInterface.OnDismissListener dismissListener) {
        this.presenter = presenter;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        presenter.dialog = null;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        presenter.host.onDismissRequested();
    }
}
