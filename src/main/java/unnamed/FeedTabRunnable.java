package unnamed;

import androidx.annotation.NonNull;

/** Deferred work of the main tab bar; kind 7: select the tab that was asked for before the page showed. */
public final class FeedTabRunnable implements Runnable {
    @NonNull
    public final FeedTab2 owner;
    public final int kind;

    public FeedTabRunnable(@NonNull FeedTab2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            owner.pendingDelayedAction = false;
            if (owner.pendingTabName != null) {
                owner.selectTab(owner.pendingTabName);
            }
        }
    }
}
