/*
 * Feed observer that, on every change, clears the scheduler's pending task and then shows the
 * popup with a no-op callback if PoliticalPopup.shouldShow() allows it.
 */
package unnamed;

import com.opera.android.custom_views.PoliticalPopup;

public final class PoliticalPopupListener implements LazyValue2.FeedObserver {
    public final PoliticalPopupScheduler scheduler;

    public PoliticalPopupListener(PoliticalPopupScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void onChanged() {
        PoliticalPopupScheduler scheduler = this.scheduler;
        scheduler.pendingTask = null;
        if (PoliticalPopup.shouldShow()) {
            scheduler.show(Consumer2.NOOP);
        }
    }
}
