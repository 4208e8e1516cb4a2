package unnamed;

import com.opera.android.EventDispatcher2;
import com.opera.android.IntentRouter;

/**
 * Dispatches a {@link NavigateToTabEvent} for the given task when executed.
 */
public final class DeferredTaskRunnable implements IntentRouter.Action {
    public final FeedTab.Section task;

    public DeferredTaskRunnable(FeedTab.Section task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        // The event is posted only when the queued action runs, not when it is created.
        EventDispatcher2.post(new NavigateToTabEvent(task));
    }
}
