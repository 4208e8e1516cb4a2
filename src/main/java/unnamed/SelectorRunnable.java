package unnamed;

import androidx.annotation.NonNull;

/**
 * Startup work of the operating-activities manager; selector 4 starts listening for the feed
 * profile, which configures and loads the activities.
 */
public final class SelectorRunnable implements Runnable {

    @NonNull
    public final OperatingActivitiesManager manager;

    public final int selector;

    public SelectorRunnable(@NonNull OperatingActivitiesManager manager, int selector) {
        this.manager = manager;
        this.selector = selector;
    }

    @Override
    public void run() {
        if (selector == 4) {
            OperatingActivitiesManager.registerProfileListener(manager);
        }
    }
}
