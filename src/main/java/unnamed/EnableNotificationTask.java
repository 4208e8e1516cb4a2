package unnamed;

import androidx.annotation.NonNull;

/**
 * The notification page's "enable" (ClickDispatcher7 kind 10), run once the main thread is ready: the page reports
 * its result as not skipped, as its OK button does.
 */
public final class EnableNotificationTask implements Runnable {
    @NonNull
    public final EnableNotificationFragment fragment;

    public EnableNotificationTask(@NonNull EnableNotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sendResult(false);
    }
}
