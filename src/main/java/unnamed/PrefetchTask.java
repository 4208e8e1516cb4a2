/*
 * Runs the owning notification's load off the main thread. On completion it releases the static
 * pending-prefetch slot if that slot still points at this task. It then clears the active
 * notification only if that is still the owner, and in that case re-posts the notification when a
 * load is pending and state is not 3.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.utilities.BackgroundTask;

import java.util.concurrent.atomic.AtomicReference;

public final class PrefetchTask extends BackgroundTask {

    public final NewsBarNotification owner;

    public PrefetchTask(final NewsBarNotification newsBarNotification) {
        this.owner = newsBarNotification;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        owner.load();
        return null;
    }

    @Override
    public final void onPostExecute(Object result) {
        // A newer task stored in the slot is left in place.
        if (NewsBarNotification.pendingPrefetch == this) {
            NewsBarNotification.pendingPrefetch = null;
        }
        AtomicReference<NewsBarNotification> atomicReference = NewsBarNotification.sActiveNotification;
        NewsBarNotification newsBarNotification = this.owner;
        // Clear the active notification only if it is still this task's owner
        while (!atomicReference.compareAndSet(newsBarNotification, null)) {
            // The loop retries only while the owner is still the active notification. If another
            // notification has taken its place, the method returns without notifying.
            if (atomicReference.get() != newsBarNotification) {
                return;
            }
        }
        if (this.owner.pendingLoad != null && this.owner.state != 3) {
            this.owner.notify(App.appContext, false);
        }
    }
}
